package app.content

/** How a page load enters the navigation history. */
sealed class Navigation {
    /** A plain load. */
    object Default : Navigation()
}
