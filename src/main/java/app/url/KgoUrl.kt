package app.url

import android.net.Uri

/**
 * A parsed app URL. Its `_kgourl_*` query parameters carry the app's routing, and
 * [setParameter] edits them in place.
 */
class KgoUrl(private var uri: Uri) {
    /** A URL marked `_kgourl_type=external` leaves the app. */
    val isExternal: Boolean
        get() = uri.getQueryParameter("_kgourl_type") == "external"

    val query: String?
        get() = uri.query

    val parameters: Map<String, List<String>>
        get() = uri.queryParameterNames.associateWith { uri.getQueryParameters(it) }

    /** Replaces every value of [name] with [value]. */
    fun setParameter(name: String, value: String) {
        val builder = uri.buildUpon().clearQuery()
        for ((key, values) in parameters) {
            if (key != name) values.forEach { builder.appendQueryParameter(key, it) }
        }
        uri = builder.appendQueryParameter(name, value).build()
    }

    /** The state (page) this URL opens: its path without the surrounding slashes. */
    fun getStateName(): String? = uri.path?.trim('/')?.ifEmpty { null }

    override fun toString(): String = uri.toString()
}
