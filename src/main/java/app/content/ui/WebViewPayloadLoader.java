/*
 * Initializer of WebViewViewModel's lazy bridge. invoke asks the dependencies' pageLoader for a
 * ScopedPayload under the given key, passing a PayloadHandler built over the web view model. It
 * runs only when the bridge is first read.
 */
package app.content.ui;

import app.factory.PayloadHandler;
import app.payload.ScopedPayload;
import app.scope.ScopeKey;
import app.wiring.ScopedPayloadFactory;
import kotlin.jvm.functions.Function0;

/**
 * Supplies a ScopedPayload for the given key from the dependencies' pageLoader, built from the web
 * view model.
 */
public final class WebViewPayloadLoader implements Function0 {
    public final BinderDependencies dependencies;
    public final ScopeKey key;
    public final WebViewViewModel viewModel;

    public WebViewPayloadLoader(BinderDependencies dependencies, ScopeKey key, WebViewViewModel viewModel) {
        this.dependencies = dependencies;
        this.key = key;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        ScopedPayloadFactory factory = dependencies.pageLoader;
        PayloadHandler handler = new PayloadHandler(viewModel, 1);
        // The cast turns a wrong result type into a ClassCastException at the bridge's first use.
        return (ScopedPayload) factory.invoke(key, handler);
    }
}
