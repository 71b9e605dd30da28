package app.menu;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The menus: their state and what a selection does. */
public final class MenuController {
    public final MutableStateFlow<MenuState> state = StateFlowKt.MutableStateFlow(new MenuState());
    /** What selecting a menu item does; the screen that shows the menu sets it. */
    public Function0 onItemSelected = () -> kotlin.Unit.INSTANCE;
}
