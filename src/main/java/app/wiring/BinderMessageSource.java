/*
 * Empty AppComponent.MessageSource implementation; the constructor stores neither the container
 * nor the continuation.
 */
package app.wiring;

import kotlin.coroutines.Continuation;

/** The binders' message source. */
public final class BinderMessageSource implements AppComponent.MessageSource {
    public BinderMessageSource(AppContainer container, Continuation continuation) {
    }
}
