package app.request;

import kotlinx.coroutines.CoroutineScope;

/** Tracks the requests of a content stack. */
public final class RequestTracker {
    public RequestTracker(CoroutineScope scope) {
    }
}
