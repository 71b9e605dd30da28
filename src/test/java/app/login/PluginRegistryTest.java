/*
 * Checks PluginRegistry lookups against a plugin registered under "scanner" that needs version
 * "2". A request at 2.1 finds it and one at 1.9 does not. getPluginForUrl reads the plugin name,
 * _kgourl_version and the decoded query parameters from a kgoplugin URL. For a native_plugin
 * request it takes the name from the second argument, and with no URL the result has no bundle.
 */
package app.login;

import static org.junit.Assert.*;

import app.plugin.PluginInfo;
import app.session.SessionRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {
    private final PluginInfo scanner = new PluginInfo("2");

    @Test
    public void findsARegisteredPluginFromItsVersionOn() {
        PluginRegistry.pluginsByName.put("scanner", scanner);
        assertSame(scanner, PluginRegistry.findPluginByName("scanner", "2.1"));
        assertNull(PluginRegistry.findPluginByName("scanner", "1.9"));
        assertNull(PluginRegistry.findPluginByName("other", "9"));
        // Version 3 meets the plugin's "2", and "a%20b" arrives in the bundle decoded as "a b".
        PluginInfo info = PluginRegistry.getPluginForUrl(new SessionRequest("web", null, "kgoplugin://scanner?_kgourl_version=3&code=a%20b"));
        assertEquals("a b", info.bundle.getString("code"));
        // Without _kgourl_version the URL counts as version 1.
        assertNull(PluginRegistry.getPluginForUrl(new SessionRequest("external", null, "kgoplugin://scanner?code=1")));
        assertNull(PluginRegistry.getPluginForUrl(new SessionRequest("native_plugin", "unknown", null)));
        PluginRegistry.pluginsByName.put("old", new PluginInfo("1"));
        // A native_plugin request has no URL, so the plugin is found but its bundle stays null.
        assertNull(PluginRegistry.getPluginForUrl(new SessionRequest("native_plugin", "old", null)).bundle);
    }
}
