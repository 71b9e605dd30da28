package app.content.ui;

import app.factory.PayloadBuilder;
import app.payload.ScopedPayload;
import app.scope.ScopeKey;
import app.wiring.ScopedPayloadFactory;

/**
 * One class serves two unrelated mappings chosen by mode, and target and source change type with
 * it. Adding a mode means adding its casts to the switch.
 */
public final class ThemedListMapper implements u4.l_2 {
    public final int mode;
    public final Object target;
    public final Object source;

    public ThemedListMapper(int mode, Object target, Object source) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0: {
                // Mode 0 republishes the toolbar state when expanded changes, reading the current
                // darkMode value.
                Boolean expanded = (Boolean) value;
                androidx.lifecycle.Q_2 liveData = (androidx.lifecycle.V_2) this.target;
                NavigationMenuViewModel menu = (NavigationMenuViewModel) (this.source);
                v4.k_2.b(expanded);
                boolean darkMode = v4.k_2.a(menu.darkMode.d(), Boolean.TRUE);
                liveData.k(NavigationMenuViewModel.toolbarState(menu, expanded, darkMode));
                return h4.m_2.a;
            }
            // Every other mode builds a ScopedPayload for the emitted web view model under the
            // key, the same way ThemedModelLoader does.
            default: {
                BinderDependencies dependencies = (BinderDependencies) this.target;
                ScopeKey key = (ScopeKey) this.source;
                WebViewViewModel viewModel = (WebViewViewModel) value;
                v4.k_2.e(viewModel, "it");
                ScopedPayloadFactory factory = dependencies.pageLoader;
                PayloadBuilder builder = new PayloadBuilder(viewModel, 1);
                return (ScopedPayload) (factory.create(key, builder));
            }
        }
    }
}
