/*
 * Tracks which of the app's activities is resumed and lets coroutines wait for one.
 * onActivityResumed sets current, and onActivityPaused clears it only while the paused activity is
 * still the current one. Both callbacks also push the activity into activityEvents. getActivity
 * suspends on current until it holds a non-null activity and returns that activity.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Follows the app's activities (registered by the container): the resumed one is current, and
 * getActivity suspends until there is one.
 */
public final class ActivityProvider implements ActivityLifecycleMonitor {
    public final MutableStateFlow<Activity> current = StateFlowKt.MutableStateFlow(null);
    /**
     * With no replay, 16 buffered slots and DROP_OLDEST, tryEmit never fails and the lifecycle
     * callbacks never wait for slow collectors.
     */
    public final MutableSharedFlow<Activity> activityEvents = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public Object getActivity(Continuation continuation) {
        return FlowKt.first(FlowKt.filterNotNull(current), continuation);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current.setValue(activity);
        activityEvents.tryEmit(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a late pause of an earlier activity from clearing one that has
        // already become current.
        if (current.getValue() == activity) {
            current.setValue(null);
        }
        activityEvents.tryEmit(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
