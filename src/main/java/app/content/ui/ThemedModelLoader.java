package app.content.ui;

import app.factory.PayloadBuilder;
import app.payload.ScopedPayload;
import app.scope.ScopeKey;
import app.wiring.ScopedPayloadFactory;

/**
 * Supplies a ScopedPayload for the given key from the dependencies' pageLoader, built from the web
 * view model.
 */
public final class ThemedModelLoader implements u4.a_2 {
    public final BinderDependencies dependencies;
    public final ScopeKey key;
    public final WebViewViewModel viewModel;

    public ThemedModelLoader(BinderDependencies dependencies, ScopeKey key, WebViewViewModel viewModel) {
        this.dependencies = dependencies;
        this.key = key;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        ScopedPayloadFactory factory = dependencies.pageLoader;
        PayloadBuilder loader = new PayloadBuilder(viewModel, 1);
        return (ScopedPayload) factory.create(key, loader);
    }
}
