package shared;

/** Store shared through Koin. */
public final class SharedStore {
}
