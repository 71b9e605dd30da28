package app.content.ui;

import app.toolbar.ToolbarState;

public final class ThemeUpdateListener implements u4.l_2 {
    public final androidx.lifecycle.V_2 liveData;
    public final NavigationMenuViewModel combiner;

    public ThemeUpdateListener(androidx.lifecycle.V_2 liveData, NavigationMenuViewModel combiner) {
        this.liveData = liveData;
        this.combiner = combiner;
    }

    /**
     * Republishes the toolbar state when dark mode changes, reading the current expanded value.
     * This mirrors mode 0 of ThemedListMapper.
     */
    @Override
    public final Object invoke(Object isDarkMode) {
        ToolbarState state = NavigationMenuViewModel.toolbarState(combiner, v4.k_2.a(combiner.expanded.d(), Boolean.TRUE), (Boolean) isDarkMode);
        this.liveData.k(state);
        return h4.m_2.a;
    }

}
