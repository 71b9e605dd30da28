package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;
import android.webkit.CookieManager;

import app.api.LoginApiResponse;
import app.api.LoginApiResponseType;
import app.lock.AppLockRepository;
import app.login.AppStorage;
import app.wiring.ComponentProvider;
import app.wiring.DependenciesHolder;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginResponseHandlerTest {
    private final SharedPreferences prefs = AppStorage.getGlobalPreferences();
    private AppLockRepository locks;
    private final boolean[] completed = {false};

    @Before
    public void init() {
        ComponentProvider provider = new ComponentProvider(DependenciesHolder.instance, 4);
        locks = (AppLockRepository) provider.get();
        LoginResponseHandler.init(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), prefs, provider);
    }

    private static LoginApiResponse reply(LoginApiResponseType type, String token, Long expiry, List<String> actions) {
        return new LoginApiResponse(type, token, "out-" + token, expiry, "pin", "4", Collections.singletonMap("name", "Ann"),
                "https://site/refresh", actions, false, null, false);
    }

    private void handle(LoginApiResponse reply) {
        LoginResponseHandler.handleLoginResponse(reply, () -> {
            completed[0] = true;
            return Unit.INSTANCE;
        });
    }

    @Test
    public void loginStoresTheTokenEntriesAndLogoutRemovesThem() {
        handle(reply(LoginApiResponseType.LOGIN, "abc", 60L, Collections.emptyList()));
        assertTrue(completed[0]);
        assertEquals("out-abc", prefs.getString("logout-token-abc", null));
        assertEquals("{\"name\":\"Ann\"}", prefs.getString("user-attributes-abc", null));
        assertEquals("https://site/refresh", prefs.getString("refresh-user-api-url-abc", null));
        assertEquals("pin", locks.entries.get("abc").appLockType);

        handle(reply(LoginApiResponseType.LOGOUT, "abc", 60L, Collections.emptyList()));
        assertFalse(prefs.contains("logout-token-abc"));
        assertFalse(prefs.contains("user-attributes-abc"));
        assertFalse(prefs.contains("refresh-user-api-url-abc"));
    }

    @Test
    public void nonPositiveExpiryRemovesTheLockAndOtherTypesStoreNothing() {
        handle(reply(LoginApiResponseType.LOGIN, "abc", 60L, Collections.emptyList()));
        handle(reply(LoginApiResponseType.SUCCESS, "abc", 0L, Collections.emptyList()));
        assertNull(locks.entries.get("abc"));
        assertEquals("out-abc", prefs.getString("logout-token-abc", null));
        assertFalse(prefs.contains("user-attributes-abc"));
    }

    @Test
    public void clearSessionDataClearsCookiesBeforeTheCompletion() {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://site", "session=1");
        boolean[] clearedFirst = {false};
        LoginResponseHandler.handleLoginResponse(reply(LoginApiResponseType.LOGIN, null, null, Collections.singletonList("clearSessionData")), () -> {
            clearedFirst[0] = cookies.getCookie("https://site") == null;
            return Unit.INSTANCE;
        });
        assertTrue(clearedFirst[0]);
    }

    @Test
    public void failsBeforeInit() {
        LoginResponseHandler.initialized = false;
        try {
            handle(reply(LoginApiResponseType.LOGIN, null, null, Collections.emptyList()));
            fail();
        } catch (Exception e) {
            assertEquals("Call init() first to initialize this object with dependencies", e.getMessage());
        }
        assertFalse(completed[0]);
    }
}
