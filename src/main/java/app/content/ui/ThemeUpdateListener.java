/*
 * Callback for dark mode changes. It rebuilds the ToolbarState from the menu's current expanded
 * value and the new dark mode flag, then sets it on liveData. expanded counts as true only when it
 * equals Boolean.TRUE, so an unset value reads as collapsed.
 */
package app.content.ui;

import app.toolbar.ToolbarState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeUpdateListener implements Function1 {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final NavigationMenuViewModel menu;

    public ThemeUpdateListener(androidx.lifecycle.MutableLiveData liveData, NavigationMenuViewModel menu) {
        this.liveData = liveData;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object isDarkMode) {
        ToolbarState state = NavigationMenuViewModel.toolbarState(menu, Intrinsics.areEqual(menu.expanded.getValue(), Boolean.TRUE), (Boolean) isDarkMode);
        this.liveData.setValue(state);
        return Unit.INSTANCE;
    }

}
