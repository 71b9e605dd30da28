/*
 * Drives LoginResponseHandler, which must be given a scope, preferences and a component provider
 * through init before it handles anything. The Unconfined dispatcher runs launched work on the
 * calling thread up to its first suspension, so handled effects are visible when handle returns.
 * handle sends a reply for token "abc" with logout token "out" and the given expiry.
 */
package app.session;

import static app.api.LoginApiResponseType.*;
import static java.util.Collections.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import app.api.*;
import app.lock.AppLockRepository;
import app.login.AppStorage;
import app.wiring.*;
import kotlin.Unit;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LoginResponseHandler's rules that the login through the activity (ModuleLoginTest) does not reach. */
@RunWith(RobolectricTestRunner.class)
public class LoginResponseHandlerTest {
    private final SharedPreferences prefs = AppStorage.getGlobalPreferences();
    private final ComponentProvider provider = new ComponentProvider(DependenciesHolder.instance, 4);
    /**
     * The provider built with kind 4 is cast to the lock repository, whose entries the test
     * inspects.
     */
    private final AppLockRepository locks = (AppLockRepository) provider.get();

    @Before
    public void init() {
        LoginResponseHandler.init(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), prefs, provider);
    }

    private void handle(LoginApiResponseType type, Long expiry) {
        LoginResponseHandler.handleLoginResponse(new LoginApiResponse(type, "abc", "out", expiry, "pin", "4",
                singletonMap("name", "Ann"), "https://site/refresh", emptyList(), false, null, false), () -> Unit.INSTANCE);
    }

    @Test
    public void otherTypesOnlyDropTheTokensEntriesAndAZeroExpiryRemovesTheLock() {
        // A LOGIN with an expiry stores state for the token. The SUCCESS that follows with expiry
        // 0 removes the lock and the attribute and refresh-URL entries, but keeps the logout
        // token.
        handle(LOGIN, 60L);
        handle(SUCCESS, 0L);
        assertNull(locks.entries.get("abc"));
        assertFalse(prefs.contains("user-attributes-abc") || prefs.contains("refresh-user-api-url-abc"));
        assertEquals("out", prefs.getString("logout-token-abc", null));
    }

    @Test
    public void failsBeforeInit() {
        // Clearing the flag makes the handler behave as if init had never run.
        LoginResponseHandler.initialized = false;
        Exception e = assertThrows(Exception.class, () -> handle(LOGIN, null));
        assertEquals("Call init() first to initialize this object with dependencies", e.getMessage());
    }
}
