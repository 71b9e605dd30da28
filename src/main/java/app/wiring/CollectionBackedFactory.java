package app.wiring;

import collection.CollectionModel;

import java.util.Collection;

import shared.SharedRegistry;

public final class CollectionBackedFactory implements u4.p_2 {
    @Override
    public final Object f(Object obj, Object obj2) {
        B6.b_2 scope = (B6.b_2) obj;
        y6.a_2 parameters = (y6.a_2) obj2;
        v4.k_2.e(scope, "$this$factory");
        v4.k_2.e(parameters, "<destruct>");
        // Parameters are positional. Index 0 must be the coroutine scope and index 1 the
        // collection. The registry comes from the scope.
        E4.G_2 coroutineScope = (E4.G_2) parameters.a(0, v4.t_2.a(E4.G_2.class));
        Collection collection = (Collection) parameters.a(1, v4.t_2.a(Collection.class));
        return new CollectionModel(coroutineScope, (SharedRegistry) scope.a(v4.t_2.a(SharedRegistry.class), null), collection);
    }
}
