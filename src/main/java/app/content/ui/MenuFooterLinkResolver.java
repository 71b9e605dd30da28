/*
 * Coroutine body run for a menu footer event. It reads the footer's siteUrl, parses it with
 * UrlLinkParser, and passes the parsed link to the view model's onLinkClick callback when both
 * exist. The emitted value is ignored. create copies only the view model reference into a fresh
 * instance, and invoke runs that instance at once with Unit, with no suspension point.
 */
package app.content.ui;

import app.link.UrlLink;
import app.link.UrlLinkParser;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.MenuFooterViewModelBinder$bind$1$1", f = "MenuFooterViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuFooterLinkResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MenuFooterViewModel viewModel;

    public MenuFooterLinkResolver(MenuFooterViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MenuFooterLinkResolver(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((MenuFooterLinkResolver) create((Unit) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows when resumed with a failure result, before any view model state is read.
        ResultKt.throwOnFailure(value);
        String url = viewModel.config.siteUrl;
        if (url != null) {
            UrlLink link = UrlLinkParser.parse(url);
            // A missing URL, or one for which the parser returns null, ends the run with no click
            // dispatched.
            if (link != null) {
                viewModel.onLinkClick.invoke(link);
            }
        }

        return Unit.INSTANCE;
    }
}
