package app.wiring;

import E4.i0_2;

import H4.d0_2;
import H4.g0_2;

import activity.ActivityProvider;

import android.content.Context;
import android.os.Bundle;

import communicate.CommunicateApi;
import communicate.CommunicateRepository;

import config.ManifestConfig;

import network.HttpClients;

import platform.SystemToasts;

import resources.ResourceProvider;

import session.SessionManager;

public final class ServiceProviderFactory implements u4.a_2 {
    public final int factoryIndex;
    public final AppContainer components;

    public ServiceProviderFactory(AppContainer appContainer, int i) {
        this.factoryIndex = i;
        this.components = appContainer;
    }

    @Override
    public final Object b() {
        try {
            // factoryIndex selects the service. Any index outside 0 to 2 builds SessionManager.
            switch (this.factoryIndex) {
                case 0: {
                    AppContainer appContainer = this.components;
                    Context context = appContainer.context;
                    ResourceProvider resourceProvider = appContainer.getResourceProvider();
                    return new SystemToasts(context, resourceProvider);
                }
                case 1: {
                    d0_2 communicateSettings = this.components.getSiteRepository().communicateSettings;
                    H4.N_2 settingsFlow = new H4.N_2(communicateSettings, 0);
                    U5.x_2 client = HttpClients.getClient();
                    v4.k_2.d(client, "getClient(...)");
                    // Communicate requests use the shared client from HttpClients. The repository
                    // calls the request function with that client and reads the settings through
                    // settingsFlow.
                    AppContainer.CommunicateGetRequestRef getRequest = new AppContainer.CommunicateGetRequestRef(2, client, CommunicateApi.class, "communicateGetRequest",
                            "communicateGetRequest(Lokhttp3/OkHttpClient;Lmodolabs/kurogo/api/updated/communicate/CommunicateRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            1);
                    return new CommunicateRepository(settingsFlow, getRequest);
                }
                case 2: {
                    AppContainer appContainer = this.components;
                    ContainerSuppliers suppliers = new ContainerSuppliers(appContainer, 3);
                    Context context = appContainer.context;
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData is not filled.
                    // metaData is null when the manifest declares no meta-data entries.
                    Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                    v4.k_2.d(metaData, "metaData");
                    return new ManifestConfig(suppliers, metaData);
                }
                default: {
                    AppContainer appContainer = this.components;
                    i0_2 scope = appContainer.scope;
                    ActivityProvider activityProvider = appContainer.getActivityProvider();
                    d0_2 sessionSettings = appContainer.getSiteRepository().sessionSettings;
                    g0_2 sessionState = appContainer.sessionState;
                    AppContainer.LoginReferrerRef loginReferrer = new AppContainer.LoginReferrerRef(appContainer, AppContainer.class, "loginReferrer",
                            "getLoginReferrer()Lmodolabs/kurogo/kgourl/KgoUrl;", 0);
                    AppContainer.SessionLambda sessionLambda = new AppContainer.SessionLambda(appContainer, null);
                    // The login referrer is passed as a reference to getLoginReferrer, so
                    // SessionManager reads the value at call time rather than a copy taken now.
                    return new SessionManager(scope, activityProvider, loginReferrer, sessionSettings, sessionState, sessionLambda);
                }
            }
        } catch (Throwable throwable) {
            // getApplicationInfo can throw the checked NameNotFoundException. It propagates here
            // without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
