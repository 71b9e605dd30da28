package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.session.LoginUrlWithOptionalOverriddenReturnUrl;
import app.session.SessionData;
import app.wiring.AppContainer;
import app.wiring.DependenciesHolder;
import app.wiring.LoginUrlHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalAuthenticationHandlerTest {
    private final AppContainer container = DependenciesHolder.instance;
    private final List<SessionData> seen = new ArrayList<>();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private ExternalAuthenticationHandler handler;

    @Before
    public void setUp() {
        new LoginUrlHandler(container).invoke("https://old", "back");
        assertEquals(new LoginUrlWithOptionalOverriddenReturnUrl("https://old", "back"), container.loginUrl.getValue());
        // The container outlives a test; drop the update an earlier test left for replay.
        ((MutableSharedFlow) container.authEvents.getValue()).resetReplayCache();
        // As AppSwitchHandler kind 3 builds it, in a scope of the test's own.
        handler = new ExternalAuthenticationHandler(scope, (Flow) container.authEvents.getValue(), container.loginUrl);
        handler.externalToken.setValue((Function1<SessionData, Unit>) session -> {
            seen.add(session);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
    }

    private void authenticate(String tokenUrl) {
        ((MutableSharedFlow) container.authEvents.getValue()).tryEmit(
                new ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl("sso", tokenUrl));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokenUrlWithHostBecomesTheLoginUrl() {
        authenticate("https://login.example.com/token?t=1");
        assertEquals("sso", seen.get(0).get("_kgologin_authority"));
        assertEquals("1", seen.get(0).get("t"));
        assertEquals(new LoginUrlWithOptionalOverriddenReturnUrl("login.example.com", null), container.loginUrl.getValue());
        assertEquals(null, handler.externalToken.getValue());
    }

    @Test
    public void tokenUrlThatDoesNotParseChangesNothing() {
        authenticate("mailto:login@example.com");
        assertTrue(seen.isEmpty());
        assertEquals("https://old", container.loginUrl.getValue().loginUrl);
        assertNotNull(handler.externalToken.getValue());
    }
}
