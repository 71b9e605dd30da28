package app.login;

import app.wiring.ComponentProvider;

/** Coordinates logins with the page on top of the main stack. */
public final class LoginCoordinator {
    public LoginCoordinator(ComponentProvider topRequest) {
    }
}
