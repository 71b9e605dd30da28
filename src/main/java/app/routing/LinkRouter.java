/*
 * Built from the screen context and a function that yields the current activity.
 */
package app.routing;

import app.ui.ScreenContext;

import kotlin.jvm.functions.Function1;

/** Routes links to screens. */
public final class LinkRouter {
    public LinkRouter(ScreenContext screenContext, Function1 getActivity) {
    }
}
