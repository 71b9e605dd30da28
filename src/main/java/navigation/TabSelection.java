/*
 * Selects tabs and bookmarks from a selection flow, using container functions.
 */
package navigation;

import app.wiring.ContainerFunctions;

import kotlinx.coroutines.flow.Flow;

import site.BookmarkSource;

/** Selection of tabs and bookmarks. */
public final class TabSelection {
    public TabSelection(BookmarkSource bookmarks, Flow selection, ContainerFunctions functions) {
    }
}
