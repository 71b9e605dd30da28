package app.ui;

/**
 * Something that can reload its content.
 */
public interface Refreshable {
    void refresh();
}
