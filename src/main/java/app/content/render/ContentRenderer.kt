package app.content.render

import app.content.model.ContentItem

/** Renders a content item through [delegate]; by default as its HTML under its title. */
class ContentRenderer(@JvmField val delegate: Delegate = Delegate { item -> "<h1>${item.title.orEmpty()}</h1>${item.html.orEmpty()}" }) {
    fun interface Delegate {
        fun render(item: ContentItem): Any?
    }
}
