package content;

import config.BuildConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import login.LoginStore;

/** Runs the login flow of a content controller. */
public final class LoginFlowHandler {
    public LoginFlowHandler(StateFlow loginSettings, Flow session, Function0 site, LoginStore loginStore, Function0 generateNewKey, Function1 onLoginApiResponse, Function0 configuration, BuildConfiguration buildConfiguration, Function1 createKgoUrl) {
    }
}
