package app.updates

/** Asks the web view showing content to load this page anew. */
class UpdatedContentMessageRequest(@JvmField val pageId: String)

/** Tells that the cached copy of a page was updated. */
class CachedPageUpdate(@JvmField val pageId: String)
