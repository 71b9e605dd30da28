package app.resources;

import android.graphics.drawable.Drawable;

/**
 * The resource values that the site theme falls back to. Wiring's AndroidResourceProvider reads
 * them from the app's Resources.
 */
public interface ResourceProvider {
    int getColor(int id);

    /** The dimension in whole pixels. */
    int getDimension(int id);

    /** A new drawable each call, so a tint applied to it stays with its caller. */
    Drawable getNavMenuBackground();
}
