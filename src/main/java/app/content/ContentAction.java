package app.content;

/** An action on content: open the request it carries. */
public final class ContentAction {
    public final ContentRequest request;

    public ContentAction(ContentRequest request) {
        this.request = request;
    }
}
