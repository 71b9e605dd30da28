package app.stack;

/** Events of a content stack. */
public abstract class StackEvent {
    /** A message to show to the user, as a string resource. */
    public static final class Message extends StackEvent {
        public final int resId;

        public Message(int resId) {
            this.resId = resId;
        }
    }
}
