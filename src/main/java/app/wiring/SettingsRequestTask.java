/*
 * Coroutine body that, when invoked, offers the settings request captured at construction to the
 * owner's bridgeEvents through tryEmit, then returns Unit.
 */
package app.wiring;

import app.settings.SettingsRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Hands a page's settings request on to the pages' bridge events. */
public final class SettingsRequestTask implements Function2<Object, Object, Object> {
    public final AppContainer owner;
    public final SettingsRequest request;

    /**
     * The continuation is not stored; only the owner and request are kept for invoke.
     */
    public SettingsRequestTask(AppContainer owner, SettingsRequest request, Continuation<?> continuation) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Whatever tryEmit returns is discarded, so the body returns Unit whether or not the
        // emission was accepted.
        owner.bridgeEvents.tryEmit(request);
        return Unit.INSTANCE;
    }
}
