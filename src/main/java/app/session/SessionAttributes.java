/*
 * Answers name lookups against a set it keeps without copying, so later additions to that set
 * show.
 */
package app.session;

import java.util.Set;

/**
 * The parameter names of a SessionData.
 */
public final class SessionAttributes {
    private final Set<String> names;

    SessionAttributes(Set<String> names) {
        this.names = names;
    }

    public boolean contains(String name) {
        return names.contains(name);
    }
}
