package app.state;

/**
 * Holds the current session value; its kind hands a new value to it.
 */
public final class SessionHolder {
    public final Kind kind = new Kind();
    public SessionValue value;

    /** Hands a value to a holder. */
    public static final class Kind {
        public void dispatch(SessionHolder holder, SessionValue value) {
            holder.value = value;
        }
    }
}
