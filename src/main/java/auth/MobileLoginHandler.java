package auth;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import app.session.ServiceConnectionCallback;
import app.session.WeakServiceConnection;

import kotlin.jvm.functions.Function2;

/** Mobile login; publishes the login URL through the container's LoginUrlHandler. */
public final class MobileLoginHandler implements AuthHandler, ServiceConnectionCallback {
    public final Context context;
    public final Function2 publishLoginUrl;

    public MobileLoginHandler(Context context, Function2 publishLoginUrl) {
        this.context = context;
        this.publishLoginUrl = publishLoginUrl;
    }

    /**
     * Publishes loginUrl with the page to return to, and opens it from activity as the external
     * login: in a custom tab, with the browser's custom-tabs service bound when a browser offers one.
     */
    public void login(Activity activity, String loginUrl, String returnUrl) {
        publishLoginUrl.invoke(loginUrl, returnUrl);
        String browser = CustomTabsClient.getPackageName(context, null);
        if (browser != null) {
            CustomTabsClient.bindCustomTabsService(activity.getApplicationContext(), browser, new WeakServiceConnection(this));
        }
        new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(loginUrl));
    }

    /** Lets the browser warm up for the login page. */
    @Override
    public void onConnected(CustomTabsClient client) {
        client.warmup(0);
    }

    @Override
    public void onDisconnected() {
    }
}
