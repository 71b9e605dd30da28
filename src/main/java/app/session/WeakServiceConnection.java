/*
 * Bridges Custom Tabs service events to a ServiceConnectionCallback held only through a weak
 * reference, so the connection does not keep the callback alive; once the callback has been
 * collected, connect and disconnect events are silently dropped.
 */
package app.session;

import android.content.ComponentName;

import java.lang.ref.WeakReference;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public final class WeakServiceConnection extends CustomTabsServiceConnection {
    public WeakReference<ServiceConnectionCallback> listener;

    public WeakServiceConnection(ServiceConnectionCallback callback) {
        this.listener = new WeakReference<>(callback);
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // get() returns null after the callback was collected, which is why each event checks
        // first.
        ServiceConnectionCallback callback = this.listener.get();
        if (callback != null) {
            callback.onConnected(client);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceConnectionCallback callback = this.listener.get();
        if (callback != null) {
            callback.onDisconnected();
        }

    }

}
