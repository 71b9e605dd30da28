package app.tabs;

/** A tab of the tab bar. */
public final class Tab {
    public final String id;

    public Tab(String id) {
        this.id = id;
    }
}
