/*
 * Starts an external view activity for a URL string, using the stored Context.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens URLs in another app (the browser). */
public final class UrlOpener {
    public final Context context;

    public UrlOpener(Context context) {
        this.context = context;
    }

    public void open(String url) {
        // NEW_TASK allows starting from a non-activity Context; startActivity throws if no
        // installed app can open the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
