/*
 * Receives a scope, a screen context, an activity reference and three callbacks when built, but
 * its constructor stores none of them.
 */
package app.menulinks;

import app.reflect.GetActivityReference;
import app.ui.ScreenContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** Controls the menu links of the current site. */
public final class MenuLinksController {
    public MenuLinksController(CoroutineScope scope, ScreenContext screenContext, GetActivityReference getActivity, Function1 onClick, Function0 siteDetails, Function1 onAction) {
    }
}
