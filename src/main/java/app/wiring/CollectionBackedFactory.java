/*
 * Koin factory body that builds a new CollectionModel on each request. It takes a CoroutineScope
 * and a Collection from the call's parameters and resolves a SharedRegistry from the scope;
 * ModuleDefinitions registers it as a factory in the root scope.
 */
package app.wiring;

import collection.CollectionModel;

import java.util.Collection;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import shared.SharedRegistry;

public final class CollectionBackedFactory implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) args;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "<destruct>");
        // Parameters are read by position, so callers must pass the coroutine scope first and the
        // collection second; a missing or mistyped one makes Koin fail here.
        CoroutineScope coroutineScope = (CoroutineScope) parameters.elementAt(0, JvmClassMappingKt.getKotlinClass(CoroutineScope.class));
        Collection collection = (Collection) parameters.elementAt(1, JvmClassMappingKt.getKotlinClass(Collection.class));
        return new CollectionModel(coroutineScope, (SharedRegistry) scope.get(JvmClassMappingKt.getKotlinClass(SharedRegistry.class), null, null), collection);
    }
}
