package app.content;

/** Content handler of the secondary stack; it takes no action by itself. */
public final class SecondaryContentController implements ContentHandler {
    @Override
    public boolean handle(ContentAction action) {
        return false;
    }
}
