package badge;

/** How the message badge shows. */
public abstract class BadgeConfig {
    /** No badge. */
    public static final class Hidden extends BadgeConfig {
        public static final Hidden INSTANCE = new Hidden();
    }
}
