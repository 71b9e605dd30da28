/*
 * Robolectric tests that drive an AppContainer built on the running application through an app
 * switch, a full reset, a header-driven hash update and a tab lookup. AppSwitchHandler and
 * TabRequestHandler are built with an int code (5, 1 or 2 here) and called through invoke, and
 * each test relies on its code giving the behaviour it asserts. The tests share process-wide
 * state: static fields on AppStorage and Preferences, SharedPreferences files, the HTTP client
 * cookies and the global Koin context. For that reason tearDown stops both the container and Koin,
 * and corruptSiteListClearsNoSite puts Preferences.siteIdsJson back itself.
 */
package app.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;

import app.api.ConfigStatus;
import app.login.AppStorage;
import app.settings.LaunchSettings;
import app.settings.LaunchTarget;
import app.tabbar.TabRepository;
import app.tabs.Tab;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpClients;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import preferences.Preferences;

import welbemex.kurogo.application.KurogoApplication;

/** App switch, reset and the page-header and tab rules of the container. */
@RunWith(RobolectricTestRunner.class)
public class ResetTest {
    /**
     * Keys of stored API responses that the app switch must remove. The test also writes a "kept"
     * key, so it checks that only these keys go, not the whole file.
     */
    private static final String[] RESPONSES = {"generalApiResponseKey", "helloResponseJson", "menusResponseJson", "messagingRegistrationResponseJson", "siteConfigResponseJson", "sitesResponseJson", "locateSiteResponseJson"};
    private KurogoApplication app;
    private AppContainer container;

    @Before
    public void setUp() {
        app = (KurogoApplication) RuntimeEnvironment.getApplication();
        // A fresh container for each test over the one application. tearDown stops it so none of
        // its work reaches the next test.
        container = new AppContainer(app);
    }

    @After
    public void tearDown() {
        container.stop();
        // Stops the global Koin context after the container, so each test begins without the
        // previous test's definitions.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Opens a private SharedPreferences file by name. Writes in these tests use commit(), which is
     * synchronous, so they are on disk before the code under test reads them.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void appSwitchClearsCachesResponsesAndLaunchUrlsThenResetsState() throws Exception {
        SharedPreferences responses = prefs("apiResponses");
        for (String key : RESPONSES) {
            responses.edit().putString(key, "{}").commit();
        }
        responses.edit().putString("kept", "1").commit();
        // The LaunchSettings instance the container holds, so the URLs written here are the ones
        // the handler later clears.
        LaunchSettings launch = (LaunchSettings) container.launchSettings.getValue();
        launch.preferences.edit().putString("KurogoURL", "https://a").putString("launch_url", "https://b").commit();
        AppStorage.cachedConfig = "config";
        File cached = new File(app.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        // Starts logged out, so the later TRUE shows the switch set the logged-in state rather
        // than leaving it as it was.
        container.apiSequencer().loggedInState.setValue(Boolean.FALSE);

        // Code 5 runs the app switch in this call, so every check below except the reload event
        // needs no waiting.
        new AppSwitchHandler(container, 5).invoke();

        for (String key : RESPONSES) {
            assertFalse(key, responses.contains(key));
        }
        assertTrue(responses.contains("kept"));
        assertFalse(launch.preferences.contains("KurogoURL"));
        assertFalse(launch.preferences.contains("launch_url"));
        assertNull(AppStorage.cachedConfig);
        assertFalse(cached.exists());
        // The switch publishes a LaunchTarget whose url equals currentUrl of the now-cleared
        // settings; index 0 is the first replayed value.
        LaunchTarget target = (LaunchTarget) launch.changes.getReplayCache().get(0);
        assertEquals(launch.currentUrl(), target.url);
        assertNull(container.apiSequencer().responseState.getValue());
        assertEquals(Boolean.TRUE, container.apiSequencer().loggedInState.getValue());
        // The reload event arrives only after the main looper runs its posted work, so the replay
        // cache is empty until the idle.
        ShadowLooper.idleMainLooper();
        assertFalse(container.reloadEvents.getReplayCache().isEmpty());
    }

    @Test
    public void resetClearsPreferencesCookiesAndDialogThenCallsBackOnce() throws Exception {
        // With siteIdsJson null, the test relies on reset reading the site ids s1 and s2 from the
        // SiteIdsList entry written below.
        Preferences.siteIdsJson = null;
        Preferences.getDefault().edit().putString("a", "1").commit();
        Preferences.getShared().edit().putString("b", "1").commit();
        AppStorage.getGlobalPreferences().edit().putString("SiteIdsList", "{\"s1\":1,\"s2\":2}").commit();
        Preferences.getSitePreferences("s1").edit().putString("c", "1").commit();
        Preferences.getSitePreferences("s2").edit().putString("c", "1").commit();
        boolean[] dismissed = {false};
        // A dialog whose dismiss only records the call, so the test can see reset dismiss it and
        // then drop the reference.
        container.contentPresenter().dialog = new DialogFragment() {
            @Override
            public void dismiss() {
                dismissed[0] = true;
            }
        };
        // cachedConfig serves as the signal that the app-switch reset ran, since that reset nulls
        // it (see the first test).
        AppStorage.cachedConfig = "config";

        container.reset();

        assertTrue(Preferences.getDefault().getAll().isEmpty());
        assertTrue(Preferences.getShared().getAll().isEmpty());
        assertTrue(Preferences.getSitePreferences("s1").getAll().isEmpty());
        assertTrue(Preferences.getSitePreferences("s2").getAll().isEmpty());
        assertTrue(dismissed[0]);
        assertNull(container.contentPresenter().dialog);
        // The app-switch reset runs once both cookie paths are done (one of them off the main thread).
        for (int i = 0; i < 100 && AppStorage.cachedConfig != null; i++) {
            Thread.sleep(20);
        }
        // Up to 100 waits of 20 ms give the background cookie path about 2 seconds. If it never
        // finishes, cachedConfig stays set and this assertion fails.
        assertNull(AppStorage.cachedConfig);
        assertTrue(HttpClients.cookies.isEmpty());
    }

    @Test
    public void corruptSiteListClearsNoSite() {
        // A site list that can't be parsed as JSON must make reset leave every site's preferences
        // alone, without throwing.
        Preferences.siteIdsJson = "not json";
        Preferences.getSitePreferences("s1").edit().putString("c", "1").commit();
        container.reset();
        assertEquals("1", Preferences.getSitePreferences("s1").getString("c", null));
        // Restores the static so later tests read the site list from preferences again.
        Preferences.siteIdsJson = null;
    }

    @Test
    public void pageHeadersUpdateTheHashesOfAReadyConfig() {
        // Field order is id, navigation menu hash, user menu hash, site config hash and label, as
        // read back below.
        ConfigStatus.Ready ready = new ConfigStatus.Ready("id", "nav", "user", "site", "label");
        container.apiSequencer().responseState.setValue(ready);
        TabRequestHandler headers = new TabRequestHandler(container, 1);
        Map<String, List<String>> page = new HashMap<>();
        // Header names match without regard to case: the navigation header is mixed case and the
        // site config header is all lower case, and both update; "Other" is ignored.
        page.put("X-Kurogo-Page-NavigationMenuApiHash", Collections.singletonList("nav2"));
        page.put("x-kurogo-page-siteconfigapihash", Collections.singletonList("site2"));
        page.put("Other", Collections.singletonList("x"));
        headers.invoke(page);
        ConfigStatus.Ready updated = (ConfigStatus.Ready) container.apiSequencer().responseState.getValue();
        assertEquals(Arrays.asList("id", "nav2", "user", "site2", "label"), Arrays.asList(updated.id, updated.navigationMenuHash, updated.userMenuHash, updated.siteConfigHash, updated.label));

        // Null headers, and headers without either hash, leave the state untouched, down to the
        // same object instance.
        headers.invoke(null);
        headers.invoke(Collections.singletonMap("Other", Collections.singletonList("x")));
        assertSame(updated, container.apiSequencer().responseState.getValue());
        // A status that is not Ready is never replaced, so headers have no effect until a config
        // is ready.
        ConfigStatus loading = new ConfigStatus() { };
        container.apiSequencer().responseState.setValue(loading);
        headers.invoke(page);
        assertSame(loading, container.apiSequencer().responseState.getValue());
    }

    @Test
    public void tabLookupGivesTheFirstPositionOrNull() {
        // Code 2 gives the index of the first tab made with the given string, or null. With no
        // tabs set, "a" gives null; with a, b, a, "a" gives 0, not 2.
        TabRequestHandler lookup = new TabRequestHandler(container, 2);
        assertNull(lookup.invoke("a"));
        ((TabRepository) container.tabRepository.getValue()).tabs.setValue(Arrays.asList(new Tab("a"), new Tab("b"), new Tab("a")));
        assertEquals(0, lookup.invoke("a"));
        assertEquals(1, lookup.invoke("b"));
        assertNull(lookup.invoke("c"));
    }
}
