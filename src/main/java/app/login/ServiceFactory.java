/*
 * Builds a new object on each call according to kind. Kinds 0 to 3 each give a different binder
 * class, and any other kind gives a ServiceProvider configured with ProviderOptions(5). Nothing is
 * cached, so repeated calls return distinct instances.
 */
package app.login;

import app.api.ProviderOptions;
import app.api.ServiceProvider;
import app.content.HomeActivitySearchViewBinder;
import app.home.HomeActivityPresenterBinder;
import app.home.HomeBinder;
import app.screen.HomeActivityBinder;
import app.wiring.Jobs;

import kotlin.jvm.functions.Function0;

/**
 * Service factories selected by kind.
 */
public final class ServiceFactory implements Function0 {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                return new HomeBinder();
            }
            case 1: {
                return new HomeActivityPresenterBinder();
            }
            case 2: {
                return new HomeActivitySearchViewBinder();
            }
            case 3: {
                int counter = Jobs.JobResultStore.register;
                return new HomeActivityBinder();
            }
            default: {
                // Negative kinds and kinds above 3 both end up here.
                return new ServiceProvider(new ProviderOptions(5));
            }
        }
    }
}
