package app.login;

import static org.junit.Assert.*;

import android.webkit.WebView;
import app.api.ModalPayload;
import app.content.*;
import app.home.*;
import app.modal.ModalController;
import app.state.*;
import app.wiring.*;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class DeferredActionsTest {
    @Test
    public void deferredInitRefreshesBuildsTheModalControllerAndClearsTheScrollListener() {
        int[] refreshes = {0};
        new DeferredInit((app.ui.Refreshable) () -> refreshes[0]++, 1).invoke();
        assertEquals(1, refreshes[0]);
        ContentFragment fragment = new ContentFragment();
        assertThrows(UninitializedPropertyAccessException.class, () -> new DeferredInit(fragment, 2).invoke());
        fragment.modalDependencies = new ModalDependencies(FlowKt.flowOf(new ModalPayload()));
        assertEquals(true, ((ModalController) new DeferredInit(fragment, 2).invoke()).active.getValue());
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> { });
        new DeferredInit(webView, 3).invoke();
        assertNull(ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnScrollChangeListener"));
    }

    @Test
    public void completionActionsCountDownToOnAllDoneOnceAndDispatchSessionValues() {
        AtomicInteger pending = new AtomicInteger(2);
        // Kind 5 is the app-switch reset, which drops the cached config.
        AppSwitchHandler handler = new AppSwitchHandler(DependenciesHolder.instance, 5);
        // Only the call that brings the count to zero runs the reset.
        for (String cached : new String[] {"config", null, "config"}) {
            AppStorage.cachedConfig = "config";
            new CompletionAction(0, pending, handler).invoke();
            assertEquals(cached, AppStorage.cachedConfig);
        }
        SessionHolder holder = new SessionHolder();
        Ref.ObjectRef<SessionValue> result = new Ref.ObjectRef<>();
        result.element = new SessionValue();
        new CompletionAction(1, holder, result).invoke();
        assertSame(result.element, holder.value);
    }

    @Test
    public void errorLoggerLogsAndFactoriesBuildWhatTheyName() {
        Throwable[] logged = {null};
        Timber.Forest.plant(new Timber.Tree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) {
                logged[0] = t;
            }
        });
        new ErrorLogger().invoke(null, "load failed", new Error());
        Timber.Forest.uprootAll();
        assertTrue(logged[0] instanceof Error);
        assertTrue(new DefaultFactory().invoke() instanceof DefaultBinder);
        assertEquals(5, ((app.api.ServiceProvider) new ServiceFactory(9).invoke()).options.value);
    }
}
