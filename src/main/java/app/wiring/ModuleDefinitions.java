/*
 * Builds the Koin modules once, in the class's static initializer: a core module filled by
 * CoreModuleDeclaration, a feature module holding a factory definition for CollectionModel, and a
 * wrapper module that includes both. allModules exposes only that wrapper, so loading it brings in
 * the other two.
 */
package app.wiring;

import badge.CoreModuleDeclaration;

import collection.CollectionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public final class ModuleDefinitions {
    public static final Module coreModule;
    public static final Module featureModule;
    public static final List<Module> allModules;

    static {
        CoreModuleDeclaration definitions = new CoreModuleDeclaration(3);
        Module moduleDSL = new Module(false);
        definitions.invoke(moduleDSL);
        coreModule = moduleDSL;

        Module featureModuleDSL = new Module(false);
        CollectionBackedFactory factory = new CollectionBackedFactory();
        KClass modelClass = JvmClassMappingKt.getKotlinClass(CollectionModel.class);
        Qualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        // Kind.Factory in the root scope means Koin calls CollectionBackedFactory for a new
        // CollectionModel on every request, with no qualifier and no secondary types.
        BeanDefinition definition = new BeanDefinition<>(rootScope, modelClass, null, factory, kind, CollectionsKt.emptyList());
        featureModuleDSL.indexPrimaryType(new FactoryInstanceFactory<>(definition));
        featureModule = featureModuleDSL;

        Module allModulesDSL = new Module(false);
        // coreModule and featureModule are assigned above, so this array holds both built modules
        // rather than nulls.
        Module[] modules = {coreModule, featureModule};
        List includedModules = allModulesDSL.getIncludedModules();
        Intrinsics.checkNotNullParameter(includedModules, "<this>");
        Intrinsics.checkNotNullParameter(modules, "elements");
        includedModules.addAll((Collection) Arrays.asList(modules));
        allModules = Collections.singletonList(allModulesDSL);
    }
}
