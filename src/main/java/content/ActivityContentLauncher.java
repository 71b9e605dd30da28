package content;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** Launches content in the current activity. */
public final class ActivityContentLauncher {
    public ActivityContentLauncher(CoroutineScope scope, Function1 getActivity) {
    }
}
