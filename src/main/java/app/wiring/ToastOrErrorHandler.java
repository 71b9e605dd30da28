/*
 * By kind, either shows a secondary-stack message through MessagePresenter with the container's
 * showToast, or launches a SettingsRequestTask for a SettingsRequest. ViewBindingProvider kind 0
 * passes kind 0 to the secondary stack host, which mirrors ContentRequestDispatcher kind 0 for the
 * primary host.
 */
package app.wiring;

import app.content.MessagePresenter;
import app.settings.SettingsRequest;
import app.stack.StackEvent;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ToastOrErrorHandler implements Function1 {
    public final int kind;

    public final AppContainer owner;


    public ToastOrErrorHandler(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                StackEvent.Message message = (StackEvent.Message) argument;
                Intrinsics.checkNotNullParameter(message, "it");
                // Only the reference class differs from ContentRequestDispatcher kind 0; both
                // target the container's showToast(int).
                MessagePresenter.show(message, new SecondaryShowToastRef(1, this.owner, AppContainer.class, "showToast", "showToast(I)V", 0));
                return Unit.INSTANCE;
            default:
                SettingsRequest settingsRequest = (SettingsRequest) argument;
                Intrinsics.checkNotNullParameter(settingsRequest, "it");
                // launch does not wait, so Unit is returned before the request is handled.
                BuildersKt.launch(this.owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsRequestTask(this.owner, settingsRequest, null));
                return Unit.INSTANCE;
        }
    }
}
