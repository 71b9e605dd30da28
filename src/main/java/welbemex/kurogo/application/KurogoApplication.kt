/*
 * Starts the app process. onCreate first sets the static application and context, and reads the
 * manifest meta-data into config. It then initialises the URL creator, restarts Koin with the
 * shared modules plus this class's own module, and forces the lazily built services. Next it
 * initialises the login response handler from the DependenciesHolder container and, on API 30 and
 * later, registers an app-ops callback. The module maps each view model class to a factory for its
 * binder, and builds a fresh ModuleActivityViewModel with a login workflow for each saved-state
 * handle.
 */
package welbemex.kurogo.application

import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.SavedStateHandle
import app.activity.ComponentFactory
import app.analytics.AnalyticsSettings
import app.analytics.LoginAnalytics
import app.content.LoginWorkflow
import app.content.SessionStore
import app.content.ui.MenuFooterViewModel
import app.content.ui.MenuFooterViewModelBinder
import app.content.ui.NavigationMenuLinkViewBinder
import app.content.ui.NavigationMenuLinkViewModel
import app.content.ui.PageContentBinder
import app.content.ui.PageContentViewModel
import app.content.ui.SearchViewBinder
import app.content.ui.SearchViewModel
import app.content.ui.SectionHeaderViewBinder
import app.content.ui.SectionHeaderViewModel
import app.content.ui.ToolbarViewModel
import app.content.ui.WebViewViewModel
import app.entry.EntryViewModel
import app.login.AppStorage
import app.login.DataAccessAuditor
import app.login.LazyFactory
import app.login.ProviderFactory
import app.session.LoginResponseHandler
import app.settings.SettingsModel
import app.snackbar.SnackbarBinder
import app.snackbar.SnackbarViewModel
import app.url.KgoUrlCreator
import app.viewmodel.ModuleActivityViewModel
import app.web.WebViewBinder
import app.wiring.ComponentProvider
import app.wiring.DependenciesHolder
import app.wiring.ModuleDefinitions
import java.util.function.Supplier
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import welbemex.kurogo.content.viewbinding.BinderFactory

/**
 * The application: sets the statics, reads the manifest config, then starts Koin, the URL
 * creator, the app's services and the login response handler.
 */
class KurogoApplication : Application() {
    /** The manifest's meta-data. */
    lateinit var config: Bundle

    /**
     * ComponentFactory is the initializer of this lazy value, which is built on its first access
     * and then kept.
     */
    val services by lazy(ComponentFactory(this, 3))

    override fun onCreate() {
        super.onCreate()
        // These statics are set before anything else, because Preferences and other code reach the
        // app through KurogoApplication.instance.
        instance = this
        context = applicationContext
        // metaData is null when the manifest declares no meta-data, so an empty Bundle is used
        // instead and config is never null for later reads.
        config = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()
        KgoUrlCreator.init(this, config)
        // Each Application instance starts its own Koin (tests create one per test in one JVM).
        stopKoin()
        startKoin {
            androidContext(this@KurogoApplication)
            // This class's module is appended to ModuleDefinitions.allModules, so its binder
            // registry and view model factory are started together with the shared definitions.
            modules(ModuleDefinitions.allModules + appModule())
        }
        // Reading the property forces the lazy services to be built now, after Koin has started.
        services
        val container = DependenciesHolder.instance
        LoginResponseHandler.init(container.scope, AppStorage.getGlobalPreferences(), ComponentProvider(container, 4))
        // setOnOpNotedCallback exists only from API 30. The callback runs on the main executor,
        // and the safe call skips registration if no AppOpsManager is returned.
        if (Build.VERSION.SDK_INT >= 30) {
            val callback = DataAccessAuditor(this).noteCallback.value as AppOpsManager.OnOpNotedCallback
            getSystemService(AppOpsManager::class.java)?.setOnOpNotedCallback(mainExecutor, callback)
        }
    }

    /** The binder registry and ModuleActivity's view model. */
    private fun appModule() = module {
        // There is one BinderFactory per Koin application. Its keys are exact view model classes,
        // the lambdas make a new binder on each call, and the other entries are factory objects.
        single {
            BinderFactory(
                mapOf(
                    EntryViewModel::class.java to LazyFactory(2),
                    SnackbarViewModel::class.java to { SnackbarBinder() },
                    ToolbarViewModel::class.java to ProviderFactory(0),
                    PageContentViewModel::class.java to { PageContentBinder() },
                    NavigationMenuLinkViewModel::class.java to { NavigationMenuLinkViewBinder() },
                    SearchViewModel::class.java to { SearchViewBinder() },
                    SectionHeaderViewModel::class.java to { SectionHeaderViewBinder() },
                    MenuFooterViewModel::class.java to { MenuFooterViewModelBinder() },
                    WebViewViewModel::class.java to { WebViewBinder() },
                ),
            )
        }
        // A factory definition, so each lookup that passes a SavedStateHandle as its parameter
        // gets a new view model and workflow. The analytics flag is null when the key is missing
        // or its value is not a Boolean, and the session store removes only the WebView session
        // cookies.
        factory { (savedStateHandle: SavedStateHandle) ->
            val workflow = LoginWorkflow(
                KgoUrlCreator::create,
                Supplier { AnalyticsSettings(config.get(ANALYTICS_KEY) as? Boolean) },
                LoginAnalytics(),
                SessionStore { CookieManager.getInstance().removeSessionCookies(null) },
            )
            // SettingsModel is created from config only when the view model calls the lambda.
            ModuleActivityViewModel(savedStateHandle, DependenciesHolder.instance.apiSequencer(), workflow) { SettingsModel(config) }
        }
    }

    /**
     * instance and context are lateinit, so reading either before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        const val TAG = "KurogoApplication"
        private const val ANALYTICS_KEY = "IsEnabledAnalytics"

        lateinit var instance: KurogoApplication
        lateinit var context: Context
    }
}
