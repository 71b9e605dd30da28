package app.state;

/**
 * Holds the current session value; its dispatcher hands a new value to it.
 */
public final class SessionHolder {
    public final Dispatcher dispatcher = new Dispatcher();
    public SessionValue value;

    /** Hands a value to a holder. */
    public static final class Dispatcher {
        public void dispatch(SessionHolder holder, SessionValue value) {
            holder.value = value;
        }
    }
}
