/*
 * Builds, by kind, the dependency bundle for content binders, the tab switcher, the launch
 * settings, the default preferences file or a LinkHandler, all from the container's values. Every
 * branch runs inside one try block. Because of it, a checked exception such as the
 * NameNotFoundException that getApplicationInfo can throw leaves invoke() through sneakyThrow
 * without being wrapped.
 */
package app.wiring;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.activity.ActivityProvider;
import app.api.LinkHandler;
import app.content.TabSwitcher;
import app.content.UrlOpener;
import app.content.ui.BinderDependencies;
import app.messages.UiMessage;
import app.navigation.ActivityLauncher;
import app.routing.LinkRouter;
import app.settings.LaunchSettings;
import app.settings.SettingsRepository;
import app.theme.SiteTheme;
import app.theme.SiteThemeKt;
import app.ui.ScreenContext;

/**
 * kind selects what invoke() builds, using values from owner.
 */
public final class PreferenceProvider implements Function0 {
    public final int kind;

    public final AppContainer owner;


    public PreferenceProvider(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    CoroutineScope scope = this.owner.scope;
                    ScreenContext screenContext = this.owner.screenContext();
                    ActivityProvider activityProvider = this.owner.activityProvider();
                    MutableSharedFlow bridgeEvents = this.owner.bridgeEvents;
                    ActivityLauncher activityLauncher = (ActivityLauncher) this.owner.activityLauncher.getValue();
                    // The theme flow is derived from the sequencer's settings at the time of this
                    // call.
                    Flow<SiteTheme> siteTheme = SiteThemeKt.siteThemes(this.owner.apiSequencer().getSettings());
                    MutableSharedFlow pageEvents = this.owner.pageEvents;
                    MutableSharedFlow reloadEvents = this.owner.reloadEvents;
                    UrlOpener urlOpener = (UrlOpener) this.owner.urlOpener.getValue();
                    // The reference points at the opener held by the container, so every binder
                    // opens URLs through that one object.
                    OpenUrlRef openUrlRef = new OpenUrlRef(1, urlOpener, UrlOpener.class, "open", "open(Ljava/lang/String;)V", 0);
                    // Each binder can get a JavaScriptBridge tied to its own view-model scope from
                    // this factory, while all bridges share the container's bridgeEvents.
                    ScopedPayloadFactory payloadFactory = new ScopedPayloadFactory(this.owner);
                    BinderMessageSource messageSource = new BinderMessageSource(this.owner, null);
                    SharedFlow activityEvents = this.owner.activityProvider().activityEvents;
                    // The arguments are positional and must follow the order of the
                    // BinderDependencies constructor. Several of them share the type MutableSharedFlow, so
                    // swapping them would still compile.
                    return new BinderDependencies(scope, screenContext, activityProvider, bridgeEvents, activityLauncher, siteTheme, pageEvents, reloadEvents, openUrlRef, payloadFactory, messageSource, activityEvents);
                case 1:
                    StateFlow tabRequests = this.owner.tabState().tabRequests;
                    // tabRequests is wrapped twice, first in TabRequestFlow and then in
                    // MappedTabRequestFlow, and only the outer flow reaches TabSwitcher.
                    TabRequestFlow tabRequestFlow = new TabRequestFlow(tabRequests);
                    MappedTabRequestFlow mappedTabRequests = new MappedTabRequestFlow(tabRequestFlow);
                    CoroutineScope tabScope = this.owner.scope;
                    StateFlow navigationState = this.owner.apiSequencer().navigationState;
                    StateFlow navigationEvents = this.owner.apiSequencer().navigationEvents;
                    // The leading 2 matches the two parameters of requestSwitchTab, an Integer tab
                    // and a ContentRequest.
                    RequestSwitchTabRef requestSwitchTabRef = new RequestSwitchTabRef(2, this.owner, AppContainer.class, "requestSwitchTab", "requestSwitchTab(Ljava/lang/Integer;Lmodolabs/kurogo/content/ContentRequest;)V", 0);
                    return new TabSwitcher(tabScope, navigationState, navigationEvents, mappedTabRequests, requestSwitchTabRef);
                case 2:
                    Context context = this.owner.context;
                    // Without the PackageManager.GET_META_DATA flag, the metaData bundle
                    // is not filled in.
                    Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    // metaData is null when the manifest declares no meta-data, and this check
                    // then throws.
                    Intrinsics.checkNotNullExpressionValue(metaData, "metaData");
                    SharedPreferences launchPreferences = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(launchPreferences, "getSharedPreferences(...)");
                    return new LaunchSettings(metaData, launchPreferences);
                case 3:
                    Context appContext = this.owner.context;
                    // The name "<package>_preferences" in private mode is the same file
                    // that PreferenceManager.getDefaultSharedPreferences opens.
                    SharedPreferences defaultPreferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(defaultPreferences, "getDefaultSharedPreferences(...)");
                    return defaultPreferences;
                default:
                    SettingsRepository settingsRepository = (SettingsRepository) this.owner.settingsRepository.getValue();
                    LinkRouter linkRouter = this.owner.linkRouter();
                    return new LinkHandler(settingsRepository, linkRouter);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets the catch block end
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged through invoke(), which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does not fail, and the original exception
        // object propagates as it is.
        throw (T) thrown;
    }
}
