/*
 * A content item: an optional title and an optional HTML body.
 */
package app.content.model

data class ContentItem(val title: String?, val html: String?)
