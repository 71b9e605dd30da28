package app.toolbar

/** The toolbar as the menu's expanded and dark-mode flags make it, with what a click on it does. */
class ToolbarState(
    val expanded: Boolean,
    val darkMode: Boolean,
    val onClick: () -> Unit,
)
