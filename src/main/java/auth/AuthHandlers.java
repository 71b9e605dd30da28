package auth;

import java.util.List;

/** The authentication handlers in the order they are tried. */
public final class AuthHandlers {
    public final List<AuthHandler> handlers;

    public AuthHandlers(List<AuthHandler> handlers) {
        this.handlers = handlers;
    }
}
