package app.content;

/** A request to show the content at a URL. */
public final class ContentRequest {
    public final String url;

    public ContentRequest(String url) {
        this.url = url;
    }
}
