/*
 * Coroutine body that, when invoked, offers the settings update captured at construction to the
 * owner's bridgeEvents through tryEmit, then returns Unit.
 */
package app.wiring;

import app.settings.SettingsUpdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Hands a page's settings update on to the pages' bridge events. */
public final class SettingsUpdateTask implements Function2<Object, Object, Object> {
    public final AppContainer owner;
    public final SettingsUpdate update;

    /**
     * The continuation is not stored; only the owner and update are kept for invoke.
     */
    public SettingsUpdateTask(AppContainer owner, SettingsUpdate update, Continuation<?> continuation) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Whatever tryEmit returns is discarded, so the body returns Unit whether or not the
        // emission was accepted.
        owner.bridgeEvents.tryEmit(update);
        return Unit.INSTANCE;
    }
}
