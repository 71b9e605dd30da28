package app.util

import app.content.ui.NavigationMenuLinkViewModel
import app.link.UrlLinkParser

/** A lazy value's initializer; kind 2 is a menu link's target (null when its URL is absent or no URL). */
class LazyInitializer(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> (target as NavigationMenuLinkViewModel).menuLink.linkUrl?.let { UrlLinkParser.parse(it) }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
