package app.wiring;

import kotlin.coroutines.Continuation;

/** The binders' message source. */
public final class AppContainer$BinderCallback implements AppComponent.MessageSource {
    public AppContainer$BinderCallback(AppContainer container, Continuation continuation) {
    }
}
