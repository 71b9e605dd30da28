/*
 * Coroutine body that, when invoked, asks the owning container for its content loader and calls
 * load, ignoring both the scope and continuation arguments.
 */
package app.wiring;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Runs after an app switch's reset: loads the content again. */
public final class AppSwitchTask implements Function2<Object, Object, Object> {
    public final AppContainer owner;

    public AppSwitchTask(AppContainer owner, Continuation<?> continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The loader is looked up through the owner on each call rather than held in a field.
        owner.getContentLoader().load();
        return Unit.INSTANCE;
    }
}
