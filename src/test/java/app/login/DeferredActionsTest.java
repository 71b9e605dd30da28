package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.webkit.WebView;

import app.api.ModalPayload;
import app.content.ContentFragment;
import app.content.ModalDependencies;
import app.home.DefaultBinder;
import app.home.HomeActivitySectionHeaderViewBinder;
import app.home.HomeBinder;
import app.modal.ModalController;
import app.screen.HomeActivityBinder;
import app.state.SessionHolder;
import app.state.SessionValue;
import app.wiring.AppSwitchHandler;
import app.wiring.DependenciesHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class DeferredActionsTest {
    @After
    public void tearDown() {
        Timber.Forest.uprootAll();
    }

    @Test
    public void deferredInitRefreshesBuildsTheModalControllerAndClearsTheScrollListener() {
        int[] refreshes = {0};
        new DeferredInit((app.ui.Refreshable) () -> refreshes[0]++, 1).invoke();
        assertEquals(1, refreshes[0]);

        ContentFragment fragment = new ContentFragment();
        try {
            new DeferredInit(fragment, 2).invoke();
            fail();
        } catch (UninitializedPropertyAccessException expected) {
            assertTrue(expected.getMessage().contains("modalDependencies"));
        }
        fragment.modalDependencies = new ModalDependencies(FlowKt.flowOf(new ModalPayload()));
        ModalController controller = (ModalController) new DeferredInit(fragment, 2).invoke();
        assertEquals(Boolean.TRUE, controller.active.getValue());
        assertSame(fragment.modalDependencies.flow, controller.entry.flow);

        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> { });
        new DeferredInit(webView, 3).invoke();
        Object listenerInfo = ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo");
        assertNull(ReflectionHelpers.getField(listenerInfo, "mOnScrollChangeListener"));
    }

    @Test
    public void completionActionDispatchesTheSessionValue() {
        SessionHolder holder = new SessionHolder();
        Ref.ObjectRef<SessionValue> result = new Ref.ObjectRef<>();
        result.element = new SessionValue();
        new CompletionAction(1, holder, result).invoke();
        assertSame(result.element, holder.value);
    }

    @Test
    public void countdownCallsOnAllDoneOnceWhenTheLastTaskFinishes() {
        AtomicInteger pending = new AtomicInteger(2);
        // Kind 5 is the app-switch reset, which drops the cached config.
        AppSwitchHandler handler = new AppSwitchHandler(DependenciesHolder.instance, 5);
        AppStorage.cachedConfig = "config";
        new CompletionAction(0, pending, handler).invoke();
        assertEquals("config", AppStorage.cachedConfig);
        new CompletionAction(0, pending, handler).invoke();
        assertNull(AppStorage.cachedConfig);
        AppStorage.cachedConfig = "again";
        new CompletionAction(0, pending, handler).invoke();
        assertEquals("again", AppStorage.cachedConfig);
    }

    @Test
    public void errorLoggerLogsTheThrowableAndMessage() {
        List<String> logs = new ArrayList<>();
        Timber.Forest.plant(new Timber.Tree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(priority + " " + message.split("\n")[0]);
            }
        });
        new ErrorLogger().invoke(null, "load failed", new IllegalStateException("boom"));
        assertEquals("6 load failed", logs.get(0));
    }

    @Test
    public void factoriesBuildWhatTheyName() {
        assertTrue(new DefaultFactory().invoke() instanceof DefaultBinder);
        assertTrue(new ServiceFactory(0).invoke() instanceof HomeBinder);
        assertTrue(new ServiceFactory(3).invoke() instanceof HomeActivityBinder);
        assertEquals(5, ((app.api.ServiceProvider) new ServiceFactory(9).invoke()).options.value);
        assertTrue(new ProviderFactory(1).invoke() instanceof HomeActivitySectionHeaderViewBinder);
    }
}
