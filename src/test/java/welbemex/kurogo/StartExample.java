/*
 * Starts the site server once before the test and sets app.serverUrl to its URL before the
 * activity is built; the server is stopped after the class. The single test builds the intent,
 * lets the main looper run for a fixed time and then prints the window's views depth-first.
 */
package welbemex.kurogo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import java.nio.file.Path;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.site.SiteServer;
import welbemex.kurogo.activity.ModuleActivity;

/**
 * Start example, not a test (the README runs it): serves -Dsite=FOLDER with the site stand-in, points
 * the app's server setting at it, starts the app and ModuleActivity for -Durl=URL (ACTION_VIEW, or the
 * "url" extra with -Dextra=true), runs the main looper for -Dseconds (default 5) and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private static SiteServer site;

    @BeforeClass
    public static void startSite() throws Exception {
        // The URL is read back from the server, not built from the 0 passed in.
        site = new SiteServer(Path.of(System.getProperty("site", "src/test/resources/site")), 0);
        System.setProperty("app.serverUrl", site.url());
    }

    @AfterClass
    public static void stopSite() {
        site.stop();
    }

    @Test
    public void start() throws Exception {
        String url = System.getProperty("url", "");
        Intent intent = new Intent();
        // The extra takes precedence: with -Dextra=true the URL goes into the extra even when it
        // is empty, and no action or data is set.
        if (Boolean.getBoolean("extra")) {
            intent.putExtra("url", url);
        } else if (!url.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        }
        ModuleActivity activity = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        // Wall-clock deadline. For example, -Dseconds=3 gives 3000 ms, about 60 rounds of idle
        // plus a 50 ms sleep.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 5);
        while (System.currentTimeMillis() < end) {
            // Idling the paused main looper runs the work posted so far; the sleep gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== screen of " + url);
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only ids whose top byte is 0x7f, the package id of the app's own resources, are named.
        // Framework and generated ids are left out, so getResourceEntryName is not asked for names
        // it can't resolve.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof TextView && ((TextView) view).getHint() != null) {
            line.append(" hint=\"").append(((TextView) view).getHint()).append('"');
        }
        if (view instanceof ImageView && view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof WebView) {
            line.append(" url=").append(((WebView) view).getUrl());
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
        }
        // Only states that differ from the usual are printed: disabled, selected and clickable.
        line.append(view.isEnabled() ? "" : " disabled").append(view.isSelected() ? " selected" : "")
                .append(view.isClickable() ? " clickable" : "");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
