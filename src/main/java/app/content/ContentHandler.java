package app.content;

/** Handles content actions; returns whether it took the action. */
public interface ContentHandler {
    boolean handle(ContentAction action);
}
