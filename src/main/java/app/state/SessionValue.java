package app.state;

/**
 * A value handed to a SessionHolder.
 */
public final class SessionValue {
}
