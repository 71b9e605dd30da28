package app.link

import java.net.URI
import java.net.URISyntaxException

/** Something a click can open. */
interface Link

/** A link given by an absolute URL. */
class UrlLink(@JvmField val url: String) : Link {
    /** The URL to load when the link names an image, such as a menu icon. */
    fun imageUrl(): String = url
}

object UrlLinkParser {
    /** The link, or null when [url] is no absolute URL. */
    @JvmStatic
    fun parse(url: String): UrlLink? = try {
        if (URI(url).scheme != null) UrlLink(url) else null
    } catch (e: URISyntaxException) {
        null
    }
}
