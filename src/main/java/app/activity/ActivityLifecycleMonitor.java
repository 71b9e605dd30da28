package app.activity;

import android.app.Application;

/** Follows the app's activities through their lifecycle callbacks (the container's ActivityProvider). */
public interface ActivityLifecycleMonitor extends Application.ActivityLifecycleCallbacks {
}
