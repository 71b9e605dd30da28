package app.util;

import app.content.ContentState;
import app.stack.StackEntry;

/** Helpers on content stacks. */
public final class StackUtils {
    /** The top entry of the stack, or null when it is empty. */
    public static StackEntry topEntry(ContentState state) {
        return state.stack.isEmpty() ? null : state.stack.get(state.stack.size() - 1);
    }
}
