/*
 * Mode-switched function. Mode 0 reacts to a new expanded flag for a navigation menu, and every
 * other mode turns an emitted WebViewViewModel into a ScopedPayload. target and source are untyped
 * and are cast according to mode, so the constructor must pair each mode with matching objects or
 * invoke throws ClassCastException.
 */
package app.content.ui;

import app.factory.PayloadHandler;
import app.payload.ScopedPayload;
import app.scope.ScopeKey;
import app.wiring.ScopedPayloadFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThemedListMapper implements Function1 {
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
                Boolean expanded = (Boolean) value;
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) this.target;
                NavigationMenuViewModel menu = (NavigationMenuViewModel) (this.source);
                // A null expanded value throws here instead of producing a toolbar state.
                Intrinsics.checkNotNull(expanded);
                // Dark mode counts as on only when darkMode holds Boolean.TRUE. For example,
                // expanded true with darkMode unset yields toolbarState(menu, true, false).
                boolean darkMode = Intrinsics.areEqual(menu.darkMode.getValue(), Boolean.TRUE);
                // Mirrors ThemeUpdateListener with the roles swapped: the changed flag arrives as
                // value and the other flag is read from the menu.
                liveData.setValue(NavigationMenuViewModel.toolbarState(menu, expanded, darkMode));
                return Unit.INSTANCE;
            }
            // Every other mode builds a ScopedPayload for the emitted web view model under the
            // key, the same way WebViewPayloadLoader does.
            default: {
                BinderDependencies dependencies = (BinderDependencies) this.target;
                ScopeKey key = (ScopeKey) this.source;
                WebViewViewModel viewModel = (WebViewViewModel) value;
                Intrinsics.checkNotNullParameter(viewModel, "it");
                ScopedPayloadFactory factory = dependencies.pageLoader;
                PayloadHandler handler = new PayloadHandler(viewModel, 1);
                // The factory's payload is returned to the caller, whereas mode 0 returns Unit.
                return (ScopedPayload) (factory.invoke(key, handler));
            }
        }
    }
}
