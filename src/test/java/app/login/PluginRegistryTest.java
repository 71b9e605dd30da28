package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.plugin.PluginInfo;
import app.session.SessionRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {
    private final PluginInfo scanner = new PluginInfo("2");

    @Before
    public void register() {
        PluginRegistry.pluginsByName.clear();
        PluginRegistry.pluginsByName.put("scanner", scanner);
    }

    @Test
    public void findsByNameOnlyFromTheRegisteredVersionOn() {
        assertSame(scanner, PluginRegistry.findPluginByName("scanner", "2.1"));
        assertNull(PluginRegistry.findPluginByName("scanner", "1.9"));
        assertNull(PluginRegistry.findPluginByName("other", "9"));
    }

    @Test
    public void webRequestCarriesItsParametersInABundle() {
        PluginInfo info = PluginRegistry.getPluginForUrl(
                new SessionRequest("web", null, "kgoplugin://scanner?_kgourl_version=3&code=a%20b"));
        assertSame(scanner, info);
        assertEquals("a b", info.bundle.getString("code"));
        assertEquals("3", info.bundle.getString("_kgourl_version"));
    }

    @Test
    public void missingVersionCountsAsOneAndIsTooOld() {
        assertNull(PluginRegistry.getPluginForUrl(new SessionRequest("external", null, "kgoplugin://scanner?code=1")));
    }

    @Test
    public void nativePluginRequestByNameHasNoBundle() {
        scanner.bundle = new android.os.Bundle();
        PluginRegistry.pluginsByName.put("old", new PluginInfo("1"));
        PluginInfo info = PluginRegistry.getPluginForUrl(new SessionRequest("native_plugin", "old", null));
        assertEquals("1", info.version);
        assertNull(info.bundle);
        assertNull(PluginRegistry.getPluginForUrl(new SessionRequest("web", null, null)));
        assertNull(PluginRegistry.getPluginForUrl(new SessionRequest("native_plugin", "unknown", null)));
    }
}
