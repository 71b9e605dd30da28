package app.session;

import r.c_2;

/**
 * Connection events; WeakServiceConnection forwards disconnects through onDisconnected.
 */
public interface ServiceConnectionCallback {
    void onConnected(c_2.a binder);

    void onDisconnected();
}
