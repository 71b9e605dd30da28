/*
 * Holds plugin lookup tables in static maps shared across the process and resolves plugins by name
 * or from a session request. getPluginForUrl first turns the request into a PluginRequest through
 * buildPluginRequest and looks its name up in pluginsByName. It then checks the request's version
 * against the plugin's and attaches the request's URL parameters to the registered PluginInfo as a
 * Bundle. Because that bundle is written onto the shared object, each call replaces what the
 * previous call left there.
 */
package app.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.plugin.Plugin;
import app.plugin.PluginInfo;
import app.plugin.PluginRequest;
import app.plugin.PluginUrlInfo;
import app.session.SessionAttributes;
import app.session.SessionData;
import app.session.SessionRequest;
import app.version.VersionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PluginRegistry {

    public static final HashMap<String, PluginInfo> pluginsByName;
    public static final HashMap<String, PluginUrlInfo> pluginsByUrl;
    public static final HashSet<PluginUrlInfo> activePlugins;

    static {
        pluginsByName = new HashMap<String, PluginInfo>();
        pluginsByUrl = new HashMap<String, PluginUrlInfo>();
        activePlugins = new HashSet<PluginUrlInfo>();
    }

    public static Plugin findPluginByName(String pluginName, String version) {
        Plugin info = pluginsByName.get(pluginName);
        Timber.Forest.d("get plugin with version");
        Plugin result;
        if (info != null) {
            // Returns the plugin only when VersionUtils.compare of the requested version against
            // the registered one is not negative; an unknown name also gives null.
            if (!(VersionUtils.compare(version, info.version) < 0)) result = info;
            else {
                result = null;
            }
        } else
            result = null;
        return result;
    }

    /**
     * Returns the matching PluginInfo for the plugin named by the request, with its URL
     * parameters in a Bundle, or null if none matches.
     */
    public static PluginInfo getPluginForUrl(SessionRequest sr) {
        PluginRequest pluginRequest = buildPluginRequest(sr);
        if (pluginRequest != null) {
            SessionData data = (SessionData) pluginRequest.data;
            Timber.Forest.d("get plugin with pluginurl");
            PluginInfo info = pluginsByName.get(pluginRequest.name());
            if (info != null) {
                Intrinsics.checkNotNull(data);
                SessionAttributes attributes = data.attributes;
                // A request without a _kgourl_version attribute is treated as version 1.
                if (VersionUtils.compare((attributes != null ? attributes.contains("_kgourl_version") : false)
                                ? data.get("_kgourl_version")
                                : "1"
                           , info.version) >= 0) {
                    Bundle bundle = new Bundle();
                    // Parameters are copied only when the session has a non-empty host and at
                    // least one parameter; otherwise the plugin is still returned, with its bundle
                    // cleared to null.
                    if (!TextUtils.isEmpty(data.host())) {
                        Map empty = Collections.emptyMap();
                        if (!(data != null ? data.params() : empty).isEmpty()) {
                            for (Iterator iterator = (data != null ? data.params() : empty).keySet().iterator(); iterator.hasNext();) {
                                String key = (String) iterator.next();
                                Intrinsics.checkNotNullParameter(key, "key");
                                // Each value is read back through data.get under the same key.
                                bundle.putString(key, data.get(key));
                                Timber.Forest.v("plugin param going into Bundle: ".concat(key));
                            }
                            info.bundle = bundle;
                            return info;
                        }
                    }
                    info.bundle = null;
                    return info;
                }
            }
            // Reached for an unknown name and also for a failed version check, so this message
            // covers rejected versions too.
            Timber.Forest.d("No matching plugin with name: " + pluginRequest.name());
        }
        return null;
    }

    /**
     * Constructs an informational object about a module for a given SessionRequest
     *
     * @return Information about the plugin or null if not an interesting URL
     */
    public static PluginRequest buildPluginRequest(SessionRequest sr) {
        // Only web, external and native_plugin requests yield a result. A web or external request
        // without a URL gives null, and URL-based names are percent-decoded first, so a%20b
        // becomes a b.
        if (!"web".equals(sr.kind()) && !"external".equals(sr.kind())) {
            if ("native_plugin".equals(sr.kind())) {
                return new PluginRequest(sr.pluginName(), 0);
            }
        } else {
            String url;
            if (sr.hasUrl()) {
                url = sr.url();
            } else {
                url = null;
            }
            if (url != null) {
                return new PluginRequest(Uri.decode(url), 0);
            }
        }
        return null;
    }
}
