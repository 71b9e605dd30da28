/*
 * Checks the Koin module list. The first module includes two others, and the running global Koin
 * returns one instance for each single definition. A CollectionModel is built from a scope and a
 * collection passed as parameters, plus the shared registry. A Koin started from the same modules
 * without an Android context cannot resolve ResourceProvider. The global context is stopped after
 * each test so the next one starts afresh.
 */
package app.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.resources.ResourceProvider;

import collection.CollectionModel;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolderKt;
import org.robolectric.RobolectricTestRunner;

import resources.AndroidResourceProvider;

import shared.SharedRegistry;
import shared.SharedStore;

@RunWith(RobolectricTestRunner.class)
public class ModuleDefinitionsTest {
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Resolves a type through its Kotlin class with no qualifier and no parameters.
     */
    private static <T> T get(Koin koin, Class<T> type) {
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void modulesGiveSinglesAndBuildCollectionModelsFromParameters() {
        assertEquals(2, ModuleDefinitions.allModules.get(0).getIncludedModules().size());
        // Uses the Koin already running in the global context.
        Koin koin = GlobalContext.INSTANCE.get();
        assertSame(get(koin, SharedRegistry.class), get(koin, SharedRegistry.class));
        assertSame(get(koin, SharedStore.class), get(koin, SharedStore.class));
        assertTrue(get(koin, ResourceProvider.class) instanceof AndroidResourceProvider);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        List<String> items = Collections.singletonList("item");
        // The parameters are passed in order, scope then collection, and the model also receives
        // the single registry.
        CollectionModel model = koin.get(JvmClassMappingKt.getKotlinClass(CollectionModel.class), null, () -> ParametersHolderKt.parametersOf(scope, items));
        assertSame(scope, model.scope);
        assertSame(items, model.collection);
        assertSame(get(koin, SharedRegistry.class), model.registry);
    }

    @Test
    public void resourceProviderNeedsAnAndroidContext() {
        // A standalone application built from the same modules, with no Android context given, so
        // any definition that needs Context fails to resolve.
        Koin koin = KoinApplication.Companion.init().modules(ModuleDefinitions.allModules).getKoin();
        Throwable thrown = assertThrows(MissingAndroidContextException.class, () -> get(koin, ResourceProvider.class));
        assertTrue(thrown.getMessage().startsWith("Can't resolve Context instance."));
    }
}
