package app.content.ui;

import app.toolbar.ToolbarState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeUpdateListener implements Function1 {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final NavigationMenuViewModel combiner;

    public ThemeUpdateListener(androidx.lifecycle.MutableLiveData liveData, NavigationMenuViewModel combiner) {
        this.liveData = liveData;
        this.combiner = combiner;
    }

    /**
     * Republishes the toolbar state when dark mode changes, reading the current expanded value.
     * This mirrors mode 0 of ThemedListMapper.
     */
    @Override
    public final Object invoke(Object isDarkMode) {
        ToolbarState state = NavigationMenuViewModel.toolbarState(combiner, Intrinsics.areEqual(combiner.expanded.getValue(), Boolean.TRUE), (Boolean) isDarkMode);
        this.liveData.setValue(state);
        return Unit.INSTANCE;
    }

}
