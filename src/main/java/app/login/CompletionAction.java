package app.login;

import app.state.SessionHolder;
import app.state.SessionValue;
import app.wiring.AppSwitchHandler;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;

/**
 * Completion actions selected by kind.
 */
public final class CompletionAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CompletionAction(int kind,
                            Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                // Notifies the handler once the last pending task has finished.
                AtomicInteger counter = (AtomicInteger) first;
                AppSwitchHandler handler = (AppSwitchHandler) second;
                // Only the call that brings the shared counter to exactly zero notifies, so
                // onAllDone runs once even when several tasks finish at the same time.
                if (counter.decrementAndGet() == 0) {
                    handler.onAllDone();
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here; first must be a SessionHolder and second a Ref.ObjectRef
            // whose element is a SessionValue, or the casts throw.
            default: {
                SessionHolder holder = (SessionHolder) first;
                Ref.ObjectRef result = (Ref.ObjectRef) second;
                holder.dispatcher.dispatch(holder, (SessionValue) result.element);
                return Unit.INSTANCE;
            }
        }
    }
}
