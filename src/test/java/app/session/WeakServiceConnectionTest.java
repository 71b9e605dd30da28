package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;

import androidx.browser.customtabs.CustomTabsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WeakServiceConnectionTest {
    static final class Recorder implements ServiceConnectionCallback {
        CustomTabsClient client;
        int disconnects;

        @Override public void onConnected(CustomTabsClient binder) { client = binder; }

        @Override public void onDisconnected() { disconnects++; }
    }

    private static WeakServiceConnection connect(ServiceConnectionCallback callback) {
        WeakServiceConnection connection = new WeakServiceConnection(callback);
        ReflectionHelpers.callInstanceMethod(connection, "setApplicationContext",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        return connection;
    }

    @Test
    public void forwardsConnectAndDisconnectWhileTheCallbackLives() {
        Recorder recorder = new Recorder();
        WeakServiceConnection connection = connect(recorder);
        ComponentName name = new ComponentName("com.browser", "Service");
        connection.onServiceConnected(name, new Binder());
        connection.onServiceDisconnected(name);
        assertNotNull(recorder.client);
        assertEquals(1, recorder.disconnects);
    }

    @Test
    public void dropsEventsOnceTheCallbackIsCollected() throws InterruptedException {
        WeakServiceConnection connection = connect(new Recorder());
        for (int i = 0; i < 50 && connection.listener.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        ComponentName name = new ComponentName("com.browser", "Service");
        connection.onServiceConnected(name, new Binder());
        connection.onServiceDisconnected(name);
    }
}
