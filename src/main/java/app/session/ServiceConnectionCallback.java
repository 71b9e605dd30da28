/*
 * Receives a browser-tab client on connection and a disconnect notice.
 */
package app.session;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onConnected(CustomTabsClient client);

    void onDisconnected();
}
