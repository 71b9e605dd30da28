package platform;

import android.content.Context;

import app.resources.ResourceProvider;

/** The system's dialogs for components. */
public final class SystemDialogs {
    public SystemDialogs(Context context, ResourceProvider resourceProvider) {
    }
}
