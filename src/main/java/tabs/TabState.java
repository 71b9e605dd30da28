package tabs;

/** State of the tab bar. */
public final class TabState {
}
