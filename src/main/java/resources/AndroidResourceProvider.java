/*
 * Answers ResourceProvider queries straight from the app's Resources.
 */
package resources;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.resources.ResourceProvider;

/** Resource values from the app's Resources. */
public class AndroidResourceProvider implements ResourceProvider {
    public final Resources resources;

    public AndroidResourceProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getColor(int id) {
        // The theme passed is null, so the colour is read without resolving theme attributes.
        return resources.getColor(id, null);
    }

    @Override
    public int getDimension(int id) {
        // The size is rounded to whole pixels, with at least 1 for a nonzero size; for example,
        // 1.5dp at density 2 gives 3.
        return resources.getDimensionPixelSize(id);
    }

    /** The navigation menu's background: the window background colour. */
    @Override
    public Drawable getNavMenuBackground() {
        // Uses the platform's light background colour whatever the current theme is.
        return new ColorDrawable(resources.getColor(android.R.color.background_light, null));
    }
}
