package site;

/** Bookmarks of the site. */
public final class BookmarkSource {
}
