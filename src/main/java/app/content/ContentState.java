package app.content;

import app.stack.StackEntry;

import java.util.List;

/** The pages open in the main content stack, bottom first. */
public final class ContentState {
    public final List<StackEntry> stack;

    public ContentState(List<StackEntry> stack) {
        this.stack = stack;
    }
}
