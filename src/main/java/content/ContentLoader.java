/*
 * Asks for a reload by emitting Unit on a shared flow, which its collectors treat as a reload
 * signal.
 */
package content;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableSharedFlow;

/** Reloads content by sending a reload event. */
public final class ContentLoader {
    public final MutableSharedFlow reloadEvents;

    public ContentLoader(MutableSharedFlow reloadEvents) {
        this.reloadEvents = reloadEvents;
    }

    public void load() {
        // tryEmit never suspends. If the buffer is full, it returns false and the event is lost.
        reloadEvents.tryEmit(Unit.INSTANCE);
    }
}
