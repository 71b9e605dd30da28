/*
 * Fills a Koin module with three root-scope singletons: the shared registry, the shared store and
 * the resource provider. Koin calls invoke with the module being built. For each type, single
 * wraps the definition function in a BeanDefinition of kind Singleton and indexes it under that
 * type, so the definition runs once, on the first request.
 */
package badge;

import app.wiring.SharedRegistryDefinition;
import app.wiring.ResourcesFactory;
import app.wiring.SharedStoreDefinition;

import app.resources.ResourceProvider;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

import shared.SharedRegistry;
import shared.SharedStore;

/** Fills the core Koin module: the shared registry, the shared store and the resource provider. */
public final class CoreModuleDeclaration extends Lambda<Unit> implements Function1<Module, Unit> {
    public CoreModuleDeclaration(int arity) {
        // The arity is handed to Kotlin's Lambda base class and describes how many arguments the
        // function takes.
        super(arity);
    }

    @Override
    public Unit invoke(Module module) {
        single(module, SharedRegistry.class, new SharedRegistryDefinition(2));
        single(module, SharedStore.class, new SharedStoreDefinition(2));
        single(module, ResourceProvider.class, new ResourcesFactory());
        return Unit.INSTANCE;
    }

    private static void single(Module module, Class<?> type, Function2 definition) {
        // The qualifier is null and the list of secondary types is empty, so each bean is found
        // only by its own class in the root scope.
        BeanDefinition bean = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(type), null, definition, Kind.Singleton, CollectionsKt.emptyList());
        // SingleInstanceFactory creates the instance on the first lookup and returns that same
        // instance on every later lookup.
        module.indexPrimaryType(new SingleInstanceFactory(bean));
    }
}
