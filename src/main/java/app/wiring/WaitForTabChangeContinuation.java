/*
 * Resume point for AppContainer.waitForTabChange: it stores the resumed result and re-enters that
 * method with itself as the continuation.
 */
package app.wiring;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "welbemex.kurogo.dependencies.EntryPointDependenciesImpl", f = "EntryPointDependenciesImpl.kt", l = {897, 902}, m = "waitForTabChange")
public final class WaitForTabChangeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AppContainer owner;

    public WaitForTabChangeContinuation(AppContainer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumed call, following Kotlin's
        // suspend-function convention for continuations.
        this.label |= Integer.MIN_VALUE;
        return AppContainer.waitForTabChange(this.owner, 0, this);
    }
}
