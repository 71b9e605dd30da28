package app.stack;

/** A stack of pages, main or secondary. */
public final class ContentStack {
    public final boolean secondary;
    public final String name;

    public ContentStack(boolean secondary, String name) {
        this.secondary = secondary;
        this.name = name;
    }
}
