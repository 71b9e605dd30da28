package navigation;

/** Tracks web navigation. */
public final class NavigationTracker {
}
