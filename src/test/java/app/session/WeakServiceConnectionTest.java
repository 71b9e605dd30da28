package app.session;

import static org.junit.Assert.*;

import android.content.*;
import android.os.Binder;
import androidx.browser.customtabs.CustomTabsClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WeakServiceConnectionTest {
    private CustomTabsClient client;
    private int disconnects;

    @Test
    public void forwardsWhileTheCallbackLivesAndDropsAfter() {
        WeakServiceConnection connection = new WeakServiceConnection(new ServiceConnectionCallback() {
            @Override public void onConnected(CustomTabsClient binder) { client = binder; }

            @Override public void onDisconnected() { disconnects++; }
        });
        ReflectionHelpers.callInstanceMethod(connection, "setApplicationContext",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        ComponentName name = new ComponentName("com.browser", "Service");
        for (int round = 0; round < 2; round++) {
            connection.onServiceConnected(name, new Binder());
            connection.onServiceDisconnected(name);
            // As if the callback were collected: the second round reaches nothing.
            connection.listener.clear();
        }
        assertNotNull(client);
        assertEquals(1, disconnects);
    }
}
