package app.ui;

import android.content.res.Resources;

import resources.AndroidResourceProvider;

/** The screen's resources, for binders and routers. */
public final class ScreenContext extends AndroidResourceProvider {
    public ScreenContext(Resources resources) {
        super(resources);
    }
}
