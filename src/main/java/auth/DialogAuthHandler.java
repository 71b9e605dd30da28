package auth;

/** Authenticates through a dialog. */
public final class DialogAuthHandler implements AuthHandler {
}
