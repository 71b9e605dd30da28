/*
 * Builds, by the index fixed at construction, system toasts, the communicate repository, the
 * manifest config, or, for any other index, the session manager. Each case pulls its collaborators
 * from the shared AppContainer. The whole switch sits in one try, so a checked exception from the
 * package manager escapes through rethrow without a declaration or a wrapper.
 */
package app.wiring;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import app.activity.ActivityProvider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import communicate.CommunicateApi;
import communicate.CommunicateRepository;

import config.ManifestConfig;

import network.HttpClients;

import platform.SystemToasts;

import app.resources.ResourceProvider;

import app.session.SessionManager;

public final class ServiceProviderFactory implements Function0 {
    public final int factoryIndex;
    public final AppContainer components;

    public ServiceProviderFactory(AppContainer container, int index) {
        this.factoryIndex = index;
        this.components = container;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.factoryIndex) {
                case 0: {
                    AppContainer appContainer = this.components;
                    Context context = appContainer.context;
                    ResourceProvider resourceProvider = appContainer.getResourceProvider();
                    return new SystemToasts(context, resourceProvider);
                }
                case 1: {
                    StateFlow communicateSettings = this.components.getSiteRepository().communicateSettings;
                    // Null settings are dropped, so the repository only sees settings once the
                    // site supplies them.
                    Flow settingsFlow = FlowKt.filterNotNull(communicateSettings);
                    OkHttpClient client = HttpClients.getClient();
                    Intrinsics.checkNotNullExpressionValue(client, "getClient(...)");
                    // A reference to CommunicateApi.communicateGetRequest bound to the client from
                    // HttpClients, so the repository supplies only the request and the suspending
                    // call uses that client.
                    AppContainer.CommunicateGetRequestRef getRequest = new AppContainer.CommunicateGetRequestRef(2, client, CommunicateApi.class, "communicateGetRequest",
                            "communicateGetRequest(Lokhttp3/OkHttpClient;Lmodolabs/kurogo/api/updated/communicate/CommunicateRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            1);
                    return new CommunicateRepository(settingsFlow, getRequest);
                }
                case 2: {
                    AppContainer appContainer = this.components;
                    ContainerSuppliers suppliers = new ContainerSuppliers(appContainer, 3);
                    Context context = appContainer.context;
                    // Without GET_META_DATA, metaData is not filled.
                    // metaData is null when the manifest declares no meta-data entries.
                    Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    // getApplicationInfo can throw PackageManager.NameNotFoundException, which the
                    // enclosing catch rethrows unwrapped; a null bundle stops here with a named
                    // null error before reaching ManifestConfig.
                    Intrinsics.checkNotNullExpressionValue(metaData, "metaData");
                    return new ManifestConfig(suppliers, metaData);
                }
                default: {
                    AppContainer appContainer = this.components;
                    CoroutineScope scope = appContainer.scope;
                    ActivityProvider activityProvider = appContainer.getActivityProvider();
                    StateFlow sessionSettings = appContainer.getSiteRepository().sessionSettings;
                    MutableSharedFlow sessionState = appContainer.sessionState;
                    // A property reference to the container's loginReferrer, so the session
                    // manager reads the referrer when it needs it instead of a value fixed at
                    // build time.
                    AppContainer.LoginReferrerRef loginReferrer = new AppContainer.LoginReferrerRef(appContainer, AppContainer.class, "loginReferrer",
                            "getLoginReferrer()Lmodolabs/kurogo/kgourl/KgoUrl;", 0);
                    // The callback holds the container, letting the session manager report back
                    // into it.
                    AppContainer.SessionCallback sessionCallback = new AppContainer.SessionCallback(appContainer, null);
                    return new SessionManager(scope, activityProvider, loginReferrer, sessionSettings, sessionState, sessionCallback);
                }
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves through rethrow with its own type.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
