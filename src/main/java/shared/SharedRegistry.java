package shared;

/** Registry shared between collection models. */
public final class SharedRegistry {
}
