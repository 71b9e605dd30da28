/*
 * Takes a login URL and an optional return URL, pairs them, and stores the pair in the container's
 * loginUrl state. AppSwitchHandler kind 3 hands that state to ExternalAuthenticationHandler.
 */
package app.wiring;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.session.LoginUrlWithOptionalOverriddenReturnUrl;

public final class LoginUrlHandler implements Function2 {
    public final AppContainer owner;


    public LoginUrlHandler(AppContainer owner) {
        this.owner = owner;
    }

    @Override // Function2
    public final Object invoke(Object loginUrlValue, Object returnUrlValue) {
        String loginUrl = (String) loginUrlValue;
        String returnUrl = (String) returnUrlValue;
        // Only the login URL is checked; returnUrl may be null and is stored as given.
        Intrinsics.checkNotNullParameter(loginUrl, "loginUrl");
        MutableStateFlow loginUrlState = this.owner.loginUrl;
        LoginUrlWithOptionalOverriddenReturnUrl urls = new LoginUrlWithOptionalOverriddenReturnUrl(loginUrl, returnUrl);
        loginUrlState.getClass();
        // setValue replaces any earlier pair, so collectors of the state see only the latest one.
        loginUrlState.setValue(urls);
        return Unit.INSTANCE;
    }
}
