package app.content.ui;

import app.web.WebPage;

/**
 * Sets the view model's loading flag to false once a web page is present. With a null webView the
 * flag keeps its current value.
 */
@n4.e_2(c = "welbemex.kurogo.content.viewmodel.WebViewViewModel$1$1$1", f = "WebViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class WebViewLoadingJob extends n4.g_2 implements u4.p_2 {
    public final WebPage webView;
    public final WebViewViewModel viewModel;

    public WebViewLoadingJob(WebPage webView, WebViewViewModel viewModel, l4.e_2 continuation) {
        super(2, continuation);
        this.webView = webView;
        this.viewModel = viewModel;
    }

    @Override
    public final l4.e_2 create(Object scope, l4.e_2 continuation) {
        return new WebViewLoadingJob(webView, viewModel, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((WebViewLoadingJob) create((E4.G_2) scope, (l4.e_2) continuation)).invokeSuspend(h4.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        h4.i_2.b(value);
        if (webView != null) {
            viewModel.loading.k(Boolean.FALSE);
        }

        return h4.m_2.a;
    }
}
