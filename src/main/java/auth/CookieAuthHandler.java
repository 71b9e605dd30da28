package auth;

/** Authenticates with stored cookies. */
public final class CookieAuthHandler implements AuthHandler {
}
