/*
 * Its constructor takes a coroutine scope but keeps no reference to it.
 */
package app.events;

import kotlinx.coroutines.CoroutineScope;

/** Collects app events. */
public final class EventCollector {
    public EventCollector(CoroutineScope scope) {
    }
}
