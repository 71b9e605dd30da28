package app.menu;

/** State of the menus. */
public final class MenuState {
}
