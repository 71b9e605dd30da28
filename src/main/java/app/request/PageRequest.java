package app.request;

import app.content.ContentRequest;

/** A page to open in a content stack. */
public final class PageRequest {
    public final ContentRequest content;

    public PageRequest(ContentRequest content) {
        this.content = content;
    }
}
