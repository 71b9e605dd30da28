/*
 * Koin single definition that resolves the Android Context from the scope and wraps its resources
 * in an AndroidResourceProvider. Any failure to resolve the Context becomes a
 * MissingAndroidContextException pointing to the androidContext() setup.
 */
package app.wiring;

import android.content.Context;
import android.content.res.Resources;

import resources.AndroidResourceProvider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ResourcesFactory implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object args) {
        try {
            Scope scope = (Scope) receiver;
            ParametersHolder parameters = (ParametersHolder) args;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter(parameters, "it");
            Context context;
            try {
                context = (Context) scope.get(JvmClassMappingKt.getKotlinClass(Context.class), null, null);
            } catch (Exception e) {
                throw new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            return new AndroidResourceProvider(resources);
        } catch (Throwable throwable) {
            // Every throwable goes through rethrow unchanged, so callers see the original
            // exception type, not a wrapper.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown as is; the return type only lets callers write throw before
        // the call.
        throw (T) thrown;
    }
}
