package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.AsyncNotedAppOp;
import android.app.SyncNotedAppOp;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.util.ReflectionHelpers;

import timber.log.Timber;
import welbemex.kurogo.application.KurogoApplication;

@RunWith(RobolectricTestRunner.class)
public class DataAccessAuditorTest {
    private final List<String> logs = new ArrayList<>();

    @After
    public void tearDown() {
        Timber.Forest.uprootAll();
    }

    @Before
    public void plantRecorder() {
        Timber.Forest.plant(new Timber.Tree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(tag + "|" + message);
            }
        });
    }

    @Test
    public void theApplicationRegistersTheAuditor() {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        ((ShadowAppOpsManager) Shadow.extract(appOps)).simulateAsyncOpNoted(new AsyncNotedAppOp(0, 1000, null, "by the app", 1L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs.get(0).startsWith("DataAccessAuditing|Private data accessed - noted in onAsyncNoted"));
    }

    @Test
    public void logsEachNotedAccessUnderItsTag() {
        DataAccessAuditor auditor = new DataAccessAuditor((KurogoApplication) RuntimeEnvironment.getApplication());
        DataAccessAuditor.NoteCallback callback = (DataAccessAuditor.NoteCallback) auditor.noteCallback.getValue();
        String op = AppOpsManager.opToPublicName(0);
        callback.onNoted(new SyncNotedAppOp(0, null));
        callback.onAsyncNoted(new AsyncNotedAppOp(0, 1000, null, "sent by the server", 1L));
        callback.onSelfNoted(new SyncNotedAppOp(0, null));
        assertEquals(3, logs.size());
        assertTrue(logs.get(0).startsWith("DataAccessAuditing|Private data accessed - noted in onNoted callback function.\nOperation: " + op));
        assertTrue(logs.get(0).contains("at app.login.DataAccessAuditor"));
        assertTrue(logs.get(1).endsWith("Stack trace:\nsent by the server"));
        assertTrue(logs.get(2).contains("onSelfNoted"));
    }

    @Test
    public void belowApi30TheCallbackCannotBeBuilt() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            new DataAccessAuditor((KurogoApplication) RuntimeEnvironment.getApplication()).noteCallback.getValue();
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("Attempting to create OnOpNotedCallback"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
