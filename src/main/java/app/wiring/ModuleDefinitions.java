package app.wiring;

import badge.ModuleDefinitionLambda;

import collection.CollectionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ModuleDefinitions {
    public static final x6.a_2 coreModule;
    public static final x6.a_2 featureModule;
    public static final List<x6.a_2> allModules;

    static {
        ModuleDefinitionLambda definitions = new ModuleDefinitionLambda(3);
        x6.a_2 moduleDSL = new x6.a_2(0);
        definitions.invoke(moduleDSL);
        coreModule = moduleDSL;

        // The feature module registers CollectionModel as a Factory definition in the root scope,
        // so each lookup builds a new model.
        x6.a_2 featureModuleDSL = new x6.a_2(0);
        CollectionBackedFactory factory = new CollectionBackedFactory();
        v4.e_2 modelClass = v4.t_2.a(CollectionModel.class);
        z6.a_2 rootScope = A6.b_2.c;
        t6.b_2 kind = t6.b_2.Factory;
        t6.a_2 definition = new t6.a_2<>(rootScope, modelClass, factory, kind);
        featureModuleDSL.a(new v6.a_2<>(definition));
        featureModule = featureModuleDSL;

        x6.a_2 allModulesDSL = new x6.a_2(0);
        // coreModule and featureModule must already be assigned here. The order of the static
        // block ensures this.
        x6.a_2[] modules = {coreModule, featureModule};
        ArrayList includedModules = allModulesDSL.e;
        v4.k_2.e(includedModules, "<this>");
        v4.k_2.e(modules, "elements");
        includedModules.addAll((Collection) i4.f_2.a(modules));
        allModules = E4.d_2.w(allModulesDSL);
    }
}
