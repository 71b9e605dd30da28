/*
 * Koin definition lambda for SharedStore: given a Scope and a ParametersHolder, it casts both,
 * checks that neither is null and returns a newly constructed store.
 */
package app.wiring;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import shared.SharedStore;

public final class SharedStoreDefinition extends Lambda implements Function2 {
    public SharedStoreDefinition(int arity) {
        super(arity);
    }

    /**
     * Builds a new SharedStore on every call. Reuse depends on how the definition is registered.
     */
    @Override
    public final Object invoke(Object scopeValue, Object parametersValue) {
        // A wrong argument type fails here with ClassCastException; beyond the null checks,
        // neither argument is used to build the store.
        Scope scope = (Scope) scopeValue;
        ParametersHolder parameters = (ParametersHolder) parametersValue;
        // A null scope or parameters object throws before any store is built; the names match the
        // receiver and argument of a Koin single lambda.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new SharedStore();
    }
}
