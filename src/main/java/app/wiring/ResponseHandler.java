/*
 * By kind, either opens a PageRequest in the secondary presenter or starts a SettingsUpdateTask
 * coroutine for a SettingsUpdate. ViewBindingProvider kind 0 gives kind 0 to the secondary content
 * stack host.
 */
package app.wiring;

import app.presenter.ContentPresenter;
import app.request.PageRequest;
import app.settings.SettingsUpdate;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResponseHandler implements Function1 {
    public final int kind;

    public final AppContainer owner;


    public ResponseHandler(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                PageRequest pageRequest = (PageRequest) argument;
                Intrinsics.checkNotNullParameter(pageRequest, "it");
                // Passes false as the last argument, where TabRequestHandler kind 0 passes true
                // for the same secondary presenter; the result of openRequest is returned as it
                // is.
                return this.owner.openRequest(pageRequest, new ReplaceSecondaryRef(1, this.owner.secondaryPresenter(), ContentPresenter.class, "show", "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0), false);
            default:
                SettingsUpdate settingsUpdate = (SettingsUpdate) argument;
                Intrinsics.checkNotNullParameter(settingsUpdate, "it");
                // launch returns at once, so Unit comes back before the update is applied.
                BuildersKt.launch(this.owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsUpdateTask(this.owner, settingsUpdate, null));
                return Unit.INSTANCE;
        }
    }
}
