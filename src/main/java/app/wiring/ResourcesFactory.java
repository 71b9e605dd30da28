package app.wiring;

import android.content.Context;
import android.content.res.Resources;

import resources.AndroidResourceProvider;

public final class ResourcesFactory implements u4.p_2 {
    @Override
    public final Object f(Object obj, Object obj2) {
        try {
            B6.b_2 scope = (B6.b_2) obj;
            y6.a_2 parameters = (y6.a_2) obj2;
            v4.k_2.e(scope, "$this$single");
            v4.k_2.e(parameters, "it");
            Context context;
            // A failed Context lookup is replaced with an error telling the caller to configure
            // androidContext().
            try {
                context = (Context) scope.a(v4.t_2.a(Context.class), null);
            } catch (Exception e) {
                throw new m6.a_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            Resources resources = context.getResources();
            v4.k_2.d(resources, "getResources(...)");
            return new AndroidResourceProvider(resources);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged. rethrow only gets around Java's
            // checked-exception declarations.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
