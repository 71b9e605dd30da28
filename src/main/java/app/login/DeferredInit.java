/*
 * Runs one of several deferred setup steps chosen by kind on the object passed as target and
 * returns the step's result. Kind 0 makes the auditor's note callback, kind 1 refreshes, kind 2
 * builds an active modal controller, kind 3 detaches a WebView's scroll listener, and any other
 * kind returns the target as a String. The target's type must match the kind or the cast throws.
 */
package app.login;

import app.api.ModalPayload;
import app.content.ContentFragment;
import app.content.ModalDependencies;
import app.modal.ModalController;
import app.modal.ModalSource;
import app.toolbar.ModalPayloadFlow;
import app.ui.Refreshable;

import android.os.Build;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Deferred initializers selected by kind.
 */
public final class DeferredInit implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredInit(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                DataAccessAuditor auditor = (DataAccessAuditor) target;
                if (Build.VERSION.SDK_INT < 30) {
                    // sneakyThrow never returns; T is inferred as RuntimeException, so the checked
                    // Exception escapes without a throws clause, and the outer throw only
                    // satisfies the compiler.
                    throw DeferredInit.<RuntimeException>sneakyThrow(new Exception("Attempting to create OnOpNotedCallback on version of Android that does not support this API."));
                }
                return auditor.new NoteCallback();
            }
            case 1: {
                ((Refreshable) target).refresh();
                return Unit.INSTANCE;
            }
            case 2: {
                ModalDependencies modalDependencies = ((ContentFragment) target).modalDependencies;
                if (modalDependencies == null) {
                    // This call itself throws, so the throw null that follows is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("modalDependencies");
                    throw null;
                }
                Flow<ModalPayload> flow = modalDependencies.flow;
                ModalPayloadFlow mapped = new ModalPayloadFlow(flow, 1);
                ContentFragment.DependencyHolder holder = new ContentFragment.DependencyHolder(mapped);
                ModalSource source = ModalSource.INSTANCE;
                // A single-element flow carrying ModalSource.INSTANCE, passed to the controller
                // together with an empty flow of defaults.
                Flow sourceFlow = FlowKt.flowOf(source);
                ContentFragment.DependencyEntry entry = new ContentFragment.DependencyEntry(flow);
                Flow defaults = FlowKt.emptyFlow();
                ModalController controller = new ModalController(holder, sourceFlow, defaults, entry);
                MutableStateFlow<Boolean> active = controller.active;
                // The controller is marked active before it is handed to anyone.
                active.setValue(Boolean.TRUE);
                return controller;
            }
            case 3: {
                ((WebView) target).setOnScrollChangeListener(null);
                return Unit.INSTANCE;
            }
            default:
                return (String) target;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
