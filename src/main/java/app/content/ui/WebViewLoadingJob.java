/*
 * Coroutine body that clears the view model's loading flag once a web page is present. A non-null
 * webView sets loading to false, and a null one leaves loading unchanged. It never suspends.
 * invoke builds a fresh instance through create, copying both references, and runs it at once with
 * Unit.
 */
package app.content.ui;

import app.web.WebPage;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "welbemex.kurogo.content.viewmodel.WebViewViewModel$1$1$1", f = "WebViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class WebViewLoadingJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebPage webView;
    public final WebViewViewModel viewModel;

    public WebViewLoadingJob(WebPage webView, WebViewViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.webView = webView;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new WebViewLoadingJob(webView, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WebViewLoadingJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failure result is rethrown before loading is touched.
        ResultKt.throwOnFailure(value);
        if (webView != null) {
            // This body only ever sets loading to false and never sets it back to true.
            viewModel.loading.setValue(Boolean.FALSE);
        }

        return Unit.INSTANCE;
    }
}
