package collection;

import java.util.Collection;

import kotlinx.coroutines.CoroutineScope;

import shared.SharedRegistry;

/** A model over a collection, in a caller's scope, with the shared registry. */
public final class CollectionModel {
    public final CoroutineScope scope;
    public final SharedRegistry registry;
    public final Collection collection;

    public CollectionModel(CoroutineScope scope, SharedRegistry registry, Collection collection) {
        this.scope = scope;
        this.registry = registry;
        this.collection = collection;
    }
}
