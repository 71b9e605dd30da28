/*
 * Tests small callback objects by invoking them directly: the data-access auditor's note callback,
 * three DeferredInit kinds, CompletionAction, ErrorLogger and two factories. Before each test a
 * Timber tree is planted that records each log call into logs, in order. It is uprooted after each
 * test so trees do not pile up across tests.
 */
package app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.webkit.WebView;
import app.api.ModalPayload;
import app.content.*;
import app.home.DefaultBinder;
import app.modal.ModalController;
import app.state.*;
import app.wiring.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.util.ReflectionHelpers;
import timber.log.Timber;
import welbemex.kurogo.application.KurogoApplication;

/** DeferredInit's kinds (kind 0: the data access auditor's callback), CompletionAction, ErrorLogger, factories. */
@RunWith(RobolectricTestRunner.class)
public class DeferredActionsTest {
    private final KurogoApplication app = (KurogoApplication) RuntimeEnvironment.getApplication();
    /**
     * Each entry is the logged throwable, or the string "tag|message" when no throwable was given.
     */
    private final List<Object> logs = new ArrayList<>();

    @Before
    public void plantRecorder() {
        Timber.Forest.plant(new Timber.Tree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(t != null ? t : tag + "|" + message);
            }
        });
    }

    @After
    public void uproot() {
        Timber.Forest.uprootAll();
    }

    @Test
    public void theRegisteredAuditorLogsEachNotedAccessUnderItsTag() {
        ((ShadowAppOpsManager) Shadow.extract(app.getSystemService(AppOpsManager.class)))
                .simulateAsyncOpNoted(new AsyncNotedAppOp(0, 1000, null, "by the server", 1L));
        // Idling the main looper delivers the asynchronously noted op to the registered callback
        // before logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The callback is created lazily on first getValue.
        DataAccessAuditor.NoteCallback callback = (DataAccessAuditor.NoteCallback) new DataAccessAuditor(app).noteCallback.getValue();
        callback.onNoted(new SyncNotedAppOp(0, null));
        callback.onSelfNoted(new SyncNotedAppOp(0, null));
        // The message, the operation's public name and a stack-trace section, as the auditor
        // builds them.
        String op = "\nOperation: " + AppOpsManager.opToPublicName(0) + "\nStack trace:\n";
        // For an async note, the message from the noted op stands in the stack-trace section.
        assertEquals("DataAccessAuditing|Private data accessed - noted in onAsyncNoted callback function." + op + "by the server", logs.get(0));
        // For a synchronous note, the section holds a Throwable's stack trace.
        assertTrue(logs.get(1).toString().contains("onNoted callback function." + op + "java.lang.Throwable"));
        assertTrue(logs.get(2).toString().contains("onSelfNoted"));
        int sdk = Build.VERSION.SDK_INT;
        // At SDK level 29 building the callback throws. The real level is restored before the
        // message is checked.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        Exception e = assertThrows(Exception.class, () -> new DataAccessAuditor(app).noteCallback.getValue());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        assertTrue(e.getMessage().startsWith("Attempting to create OnOpNotedCallback"));
    }

    @Test
    public void deferredInitRefreshesBuildsTheModalControllerAndClearsTheScrollListener() {
        // A one-element array so the lambda can change the count.
        int[] refreshes = {0};
        new DeferredInit((app.ui.Refreshable) () -> refreshes[0]++, 1).invoke();
        assertEquals(1, refreshes[0]);
        ContentFragment fragment = new ContentFragment();
        // Kind 2 reads the fragment's modalDependencies, which is not yet set, so the call throws.
        assertThrows(UninitializedPropertyAccessException.class, () -> new DeferredInit(fragment, 2).invoke());
        fragment.modalDependencies = new ModalDependencies(FlowKt.flowOf(new ModalPayload()));
        // Once dependencies are set, kind 2 returns a ModalController that is already active.
        assertEquals(true, ((ModalController) new DeferredInit(fragment, 2).invoke()).active.getValue());
        WebView webView = new WebView(app);
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> { });
        // Kind 3 removes the WebView's scroll listener. It is read back by reflection from the
        // view's listener info.
        new DeferredInit(webView, 3).invoke();
        assertNull(ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnScrollChangeListener"));
    }

    @Test
    public void completionActionsCountDownToOnAllDoneOnceAndDispatchSessionValues() {
        AtomicInteger pending = new AtomicInteger(2);
        // Kind 5 is the app-switch reset, which drops the cached config; only the call that
        // brings the count to zero runs it.
        AppSwitchHandler handler = new AppSwitchHandler(DependenciesHolder.instance, 5);
        // The count starts at 2, so the three calls take it to 1, 0 and -1. The cache is dropped
        // only on the call that reaches exactly 0.
        for (String cached : new String[] {"config", null, "config"}) {
            // The cache is refilled before each call so every call is checked on its own.
            AppStorage.cachedConfig = "config";
            new CompletionAction(0, pending, handler).invoke();
            assertEquals(cached, AppStorage.cachedConfig);
        }
        SessionHolder holder = new SessionHolder();
        Ref.ObjectRef<SessionValue> result = new Ref.ObjectRef<>();
        result.element = new SessionValue();
        // Kind 1 copies the session value from the reference into the holder.
        new CompletionAction(1, holder, result).invoke();
        assertSame(result.element, holder.value);
    }

    @Test
    public void errorLoggerLogsAndFactoriesBuildWhatTheyName() {
        Error error = new Error();
        new ErrorLogger().invoke(null, "load failed", error);
        // The logger passes the throwable to Timber, which the recorder stores in place of the
        // text.
        assertSame(error, logs.get(0));
        assertTrue(new DefaultBinderFactory().invoke() instanceof DefaultBinder);
        assertEquals(5, ((app.api.ServiceProvider) new ServiceFactory(9).invoke()).options.value);
    }
}
