package app.content;

/** Offers an action to each handler in order until one takes it. */
public final class CompositeContentHandler implements ContentHandler {
    public final ContentHandler[] handlers;

    public CompositeContentHandler(ContentHandler[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public boolean handle(ContentAction action) {
        for (ContentHandler handler : handlers) {
            if (handler.handle(action)) {
                return true;
            }
        }
        return false;
    }
}
