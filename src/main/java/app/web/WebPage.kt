package app.web

import app.content.Navigation

/** A page a web view model shows, and how it entered the history. */
class WebPage(@JvmField val pageId: String, @JvmField val navigation: Navigation)
