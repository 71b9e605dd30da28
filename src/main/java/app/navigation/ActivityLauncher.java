package app.navigation;

import kotlin.jvm.functions.Function1;

/** Launches activities from the current one. */
public final class ActivityLauncher {
    public ActivityLauncher(Function1 getActivity) {
    }
}
