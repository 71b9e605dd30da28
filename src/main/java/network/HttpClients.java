/*
 * Owns one OkHttpClient for the whole process, whose cookie jar keeps cookies in a static
 * in-memory list. Every read and write of that list is synchronized on cookieLock, the same lock
 * ClearHttpClientCookies takes. clearCookies works on a separate store, the WebView CookieManager.
 */
package network;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The shared HTTP client, with its cookies (guarded by cookieLock), and the web views' cookies. */
public final class HttpClients {
    public static final Object cookieLock = new Object();
    public static final List<Cookie> cookies = new ArrayList<>();
    public static final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> received) {
            synchronized (cookieLock) {
                cookies.addAll(received);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Matching cookies are copied into a new list while the lock is held, so OkHttp gets a
            // snapshot it can use after the lock is released. Cookie.matches checks domain, path
            // and the HTTPS-only flag against the URL.
            List<Cookie> matching = new ArrayList<>();
            synchronized (cookieLock) {
                for (Cookie cookie : cookies) {
                    if (cookie.matches(url)) {
                        matching.add(cookie);
                    }
                }
            }
            return matching;
        }
    }).build();

    public static OkHttpClient getClient() {
        return client;
    }

    /** Clears the web views' cookies, then calls back. */
    public static void clearCookies(Context context, Function0 callback) {
        // The removal runs asynchronously. The callback fires when it finishes and ignores the
        // flag that says whether anything was removed.
        CookieManager.getInstance().removeAllCookies(removed -> callback.invoke());
    }
}
