/*
 * Coroutine body run for each click on a navigation menu link. It reads the view model's lazily
 * resolved page link and hands it to the view model's onClick handler when it is non-null. The
 * click value is ignored. invoke builds a fresh instance through create and runs it immediately
 * with Unit, with no suspension point.
 */
package app.content.ui;

import app.link.Link;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.NavigationMenuLinkViewModelBinder$bind$1", f = "NavigationMenuLinkViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class NavigationMenuLinkCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationMenuLinkViewModel viewModel;

    public NavigationMenuLinkCollector(NavigationMenuLinkViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigationMenuLinkCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((NavigationMenuLinkCollector) this.create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failure result is rethrown before the lazy link is touched.
        ResultKt.throwOnFailure(value);
        // getValue runs the lazy initializer on the first click only. Later clicks reuse the
        // cached result, including a cached null.
        Link page = (Link) this.viewModel.resolvedPage.getValue();
        // A link that resolved to null makes every click a no-op.
        if (page != null) {
            this.viewModel.onClick.invoke(page);
        }

        return Unit.INSTANCE;
    }
}
