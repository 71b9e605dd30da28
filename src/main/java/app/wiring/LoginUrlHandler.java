package app.wiring;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.session.LoginUrlWithOptionalOverriddenReturnUrl;

/**
 * Only the login URL must be non-null; the return URL may be null.
 */
public final class LoginUrlHandler implements Function2 {
    public final AppContainer owner;


    public LoginUrlHandler(AppContainer appContainer) {
        this.owner = appContainer;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        Intrinsics.checkNotNullParameter(str, "loginUrl");
        MutableStateFlow loginUrlState = this.owner.loginUrl;
        LoginUrlWithOptionalOverriddenReturnUrl loginUrl = new LoginUrlWithOptionalOverriddenReturnUrl(str, str2);
        loginUrlState.getClass();
        // Each call replaces the previously published login URL.
        loginUrlState.setValue(loginUrl);
        return Unit.INSTANCE;
    }
}
