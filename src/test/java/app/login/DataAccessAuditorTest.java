package app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.util.ReflectionHelpers;
import timber.log.Timber;
import welbemex.kurogo.application.KurogoApplication;

@RunWith(RobolectricTestRunner.class)
public class DataAccessAuditorTest {
    private final KurogoApplication app = (KurogoApplication) RuntimeEnvironment.getApplication();

    @Test
    public void theRegisteredCallbackLogsEachNotedAccessUnderItsTag() {
        List<String> logs = new ArrayList<>();
        Timber.Forest.plant(new Timber.Tree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(tag + "|" + message);
            }
        });
        ((ShadowAppOpsManager) Shadow.extract(app.getSystemService(AppOpsManager.class)))
                .simulateAsyncOpNoted(new AsyncNotedAppOp(0, 1000, null, "by the server", 1L));
        shadowOf(Looper.getMainLooper()).idle();
        DataAccessAuditor.NoteCallback callback = (DataAccessAuditor.NoteCallback) new DataAccessAuditor(app).noteCallback.getValue();
        callback.onNoted(new SyncNotedAppOp(0, null));
        callback.onSelfNoted(new SyncNotedAppOp(0, null));
        Timber.Forest.uprootAll();
        String op = "\nOperation: " + AppOpsManager.opToPublicName(0) + "\nStack trace:\n";
        assertEquals("DataAccessAuditing|Private data accessed - noted in onAsyncNoted callback function." + op + "by the server", logs.get(0));
        assertTrue(logs.get(1).contains("onNoted callback function." + op + "java.lang.Throwable"));
        assertTrue(logs.get(2).contains("onSelfNoted"));
    }

    @Test
    public void belowApi30TheCallbackCannotBeBuilt() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        Exception e = assertThrows(Exception.class, () -> new DataAccessAuditor(app).noteCallback.getValue());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        assertTrue(e.getMessage().startsWith("Attempting to create OnOpNotedCallback"));
    }
}
