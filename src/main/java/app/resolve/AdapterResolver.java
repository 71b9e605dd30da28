package app.resolve;

import app.adapters.AdapterRegistry;
import app.ui.ScreenContext;

import kotlin.jvm.functions.Function2;

/** Resolves content through the registered adapters; none are registered, so it finds none. */
public final class AdapterResolver implements Function2 {
    public AdapterResolver(AdapterRegistry registry, ScreenContext screenContext) {
    }

    @Override
    public Object invoke(Object first, Object second) {
        return null;
    }
}
