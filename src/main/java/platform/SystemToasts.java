package platform;

import android.content.Context;

import app.resources.ResourceProvider;

/** The system's toasts for components. */
public final class SystemToasts {
    public SystemToasts(Context context, ResourceProvider resourceProvider) {
    }
}
