package app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.session.*;
import app.wiring.*;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.*;
import kotlinx.coroutines.flow.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalAuthenticationHandlerTest {
    private final AppContainer container = DependenciesHolder.instance;
    private final MutableSharedFlow authEvents = (MutableSharedFlow) container.authEvents.getValue();
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final List<SessionData> seen = new ArrayList<>();
    private ExternalAuthenticationHandler handler;

    @Before
    public void setUp() {
        new LoginUrlHandler(container).invoke("https://old", "back");
        // Drop the update an earlier test left in the shared container.
        authEvents.resetReplayCache();
        // As AppSwitchHandler kind 3 builds it, in the test's own scope.
        handler = new ExternalAuthenticationHandler(scope, authEvents, container.loginUrl);
        handler.externalToken.setValue((Function1<SessionData, Unit>) session -> {
            seen.add(session);
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
    }

    private void authenticate(String tokenUrl) {
        authEvents.tryEmit(new ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl("sso", tokenUrl));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokenUrlWithHostBecomesTheLoginUrl() {
        assertEquals(new LoginUrlWithOptionalOverriddenReturnUrl("https://old", "back"), container.loginUrl.getValue());
        authenticate("https://login.example.com/token?t=1");
        assertEquals("sso", seen.get(0).get("_kgologin_authority"));
        assertEquals("1", seen.get(0).get("t"));
        assertEquals(new LoginUrlWithOptionalOverriddenReturnUrl("login.example.com", null), container.loginUrl.getValue());
        assertNull(handler.externalToken.getValue());
    }

    @Test
    public void returnUrlIsTheStoredAppNameWithoutUnderscores() {
        AppStorage.getGlobalPreferences().edit().putString("app_name", "my_app").commit();
        assertEquals("myapp", new LazyFactory(0).invoke());
        assertEquals("myapp://kgologin_return", ReturnUrls.returnUrl);
    }

    @Test
    public void tokenUrlThatDoesNotParseChangesNothing() {
        authenticate("mailto:login@example.com");
        assertTrue(seen.isEmpty());
        assertEquals("https://old", container.loginUrl.getValue().loginUrl);
        assertNotNull(handler.externalToken.getValue());
    }
}
