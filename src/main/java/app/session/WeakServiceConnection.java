package app.session;

import android.content.ComponentName;

import java.lang.ref.WeakReference;

import r.c_2;

public final class WeakServiceConnection extends c_2 {
    /**
     * Held weakly, so this connection does not keep the callback alive.
     */
    public WeakReference<ServiceConnectionCallback> listener;

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceConnectionCallback serviceConnectionCallback = this.listener.get();
        // Once the callback has been collected, disconnects are dropped silently.
        if (serviceConnectionCallback != null) {
            serviceConnectionCallback.onDisconnected();
        }

    }

}
