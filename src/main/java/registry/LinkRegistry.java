package registry;

/** Registry of link handlers. */
public final class LinkRegistry {
}
