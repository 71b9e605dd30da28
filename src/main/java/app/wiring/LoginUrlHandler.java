package app.wiring;

import H4.q0_2;

import app.session.LoginUrlWithOptionalOverriddenReturnUrl;

/**
 * Only the login URL must be non-null; the return URL may be null.
 */
public final class LoginUrlHandler implements u4.p_2 {
    public final AppContainer owner;


    public LoginUrlHandler(AppContainer appContainer) {
        this.owner = appContainer;
    }

    @Override // u4.p_2
    public final Object f(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        v4.k_2.e(str, "loginUrl");
        q0_2 loginUrlState = this.owner.loginUrl;
        LoginUrlWithOptionalOverriddenReturnUrl loginUrl = new LoginUrlWithOptionalOverriddenReturnUrl(str, str2);
        loginUrlState.getClass();
        // Each call replaces the previously published login URL.
        loginUrlState.l(null, loginUrl);
        return h4.m_2.a;
    }
}
