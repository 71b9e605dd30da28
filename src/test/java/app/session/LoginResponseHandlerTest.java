package app.session;

import static app.api.LoginApiResponseType.*;
import static java.util.Collections.*;
import static org.junit.Assert.*;

import android.content.*;
import android.os.Binder;
import android.webkit.CookieManager;
import androidx.browser.customtabs.CustomTabsClient;
import app.api.*;
import app.lock.AppLockRepository;
import app.login.AppStorage;
import app.util.TokenHasher;
import app.wiring.*;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

/** LoginResponseHandler, LoginSessionCleaner and WeakServiceConnection. */
@RunWith(RobolectricTestRunner.class)
public class LoginResponseHandlerTest {
    private final SharedPreferences prefs = AppStorage.getGlobalPreferences();
    private final ComponentProvider provider = new ComponentProvider(DependenciesHolder.instance, 4);
    private final AppLockRepository locks = (AppLockRepository) provider.get();
    private boolean completed;

    @Before
    public void init() {
        LoginResponseHandler.init(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), prefs, provider);
    }

    private void handle(LoginApiResponseType type, String token, Long expiry, List<String> actions) {
        LoginResponseHandler.handleLoginResponse(new LoginApiResponse(type, token, "out-" + token, expiry, "pin", "4",
                singletonMap("name", "Ann"), "https://site/refresh", actions, false, null, false), () -> {
            completed = CookieManager.getInstance().getCookie("https://site") == null;
            return Unit.INSTANCE;
        });
    }

    @Test
    public void loginStoresTheTokensEntriesOtherTypesOnlyDropAndLogoutRemovesThem() {
        handle(LOGIN, "abc", 60L, emptyList());
        assertTrue(completed);
        assertEquals("{\"name\":\"Ann\"}", prefs.getString("user-attributes-abc", null));
        assertEquals("https://site/refresh", prefs.getString("refresh-user-api-url-abc", null));
        assertEquals("pin", locks.entries.get("abc").appLockType);
        // A zero expiry removes the lock; only LOGIN keeps attributes.
        handle(SUCCESS, "abc", 0L, emptyList());
        assertNull(locks.entries.get("abc"));
        assertFalse(prefs.contains("user-attributes-abc"));
        assertEquals("out-abc", prefs.getString("logout-token-abc", null));
        handle(LOGOUT, "abc", 60L, emptyList());
        assertFalse(prefs.contains("logout-token-abc"));
    }

    @Test
    public void cleanerRemovesTheTwoEntriesKeptUnderTheTokensHash() {
        String hash = TokenHasher.hash("abc");
        prefs.edit().putString(hash, "a").putString("EncryptServiceV23" + hash, "b").putString("other", "c").commit();
        LoginSessionCleaner.clearLoginData((LoginSessionCleaner) DependenciesHolder.instance.loginSessionCleaner.getValue(),
                new LoginApiResponse(LOGOUT, "abc", null, null, null, null, emptyMap(), null, emptyList(), false, null, false));
        assertFalse(prefs.contains(hash) || prefs.contains("EncryptServiceV23" + hash));
        assertTrue(prefs.contains("other"));
    }

    @Test
    public void clearSessionDataRunsBeforeTheCompletion() {
        CookieManager.getInstance().setCookie("https://site", "session=1");
        handle(LOGIN, null, null, singletonList("clearSessionData"));
        assertTrue(completed);
    }

    @Test
    public void failsBeforeInit() {
        LoginResponseHandler.initialized = false;
        Exception e = assertThrows(Exception.class, () -> handle(LOGIN, null, null, emptyList()));
        assertEquals("Call init() first to initialize this object with dependencies", e.getMessage());
    }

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
