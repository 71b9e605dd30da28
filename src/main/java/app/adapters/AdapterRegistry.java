package app.adapters;

/** Registry of content adapters that AdapterResolver looks in. */
public final class AdapterRegistry {
}
