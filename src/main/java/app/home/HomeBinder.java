package app.home;

/**
 * A view binder, built by the binder factories in app.login.
 */
public final class HomeBinder {
}
