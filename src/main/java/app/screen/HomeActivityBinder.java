package app.screen;

/**
 * A view binder, built by the binder factories in app.login.
 */
public final class HomeActivityBinder {
}
