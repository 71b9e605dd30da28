package navigation;

/** Navigation between screens. */
public final class Navigator {
}
