package app.stack;

import app.request.PageRequest;

/** One page of a content stack. */
public final class StackEntry {
    public final PageRequest request;

    public StackEntry(PageRequest request) {
        this.request = request;
    }
}
