/*
 * Wires an authentication flow to the shared login URL. The constructor drops null authentication
 * values, maps the rest through FlowAdapter kind 0, and drops null results again. It combines what
 * remains with sessionCallback and launches collection in the given scope. ExternalAuthSuspend
 * then runs for each pair: it stores the authority on the token URL's session, hands the session
 * to the callback and makes the session host the login URL. sessionCallback starts null, so pairs
 * are ignored until a callback is set, and it goes back to null after each successful update.
 */
package app.login;


import app.text.StringUtils;
import app.session.LoginUrlWithOptionalOverriddenReturnUrl;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Combines authentication updates with external login tokens and, once a token's session
 * yields a URL, sets it as the login URL.
 */
public final class ExternalAuthenticationHandler {

    public final MutableStateFlow sessionCallback;
    public final MutableStateFlow<LoginUrlWithOptionalOverriddenReturnUrl> loginUrl;

    public ExternalAuthenticationHandler(CoroutineScope coroutineScope,
                                         Flow authentication,
                                         MutableStateFlow loginUrl) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(authentication, "authentication");
        Intrinsics.checkNotNullParameter(loginUrl, "loginUrl");

        this.loginUrl = loginUrl;
        // A state flow emits its current value at once, so combine can fire as soon as the first
        // authority arrives, and it sees a null callback.
        this.sessionCallback = StateFlowKt.MutableStateFlow(null);
        Flow authFlow = FlowKt.filterNotNull(authentication);
        FlowAdapter authorities = new FlowAdapter(authFlow, 0);
        Flow authorityFlow = FlowKt.filterNotNull(authorities);
        ExternalAuthSuspend onToken = new ExternalAuthSuspend(this, null);
        // onToken is passed with authorityFlow and sessionCallback; its invoke expects an
        // AuthorityAndExternalLoginTokenUrl, a Function1 and a Continuation.
        FlowKt.launchIn(FlowKt.combine(authorityFlow, this.sessionCallback, onToken), coroutineScope);
    }


    /**
     * The authority, and external login token URL for it.
     */
    public static final class AuthorityAndExternalLoginTokenUrl {

        public final String authority;
        public final String externalLoginTokenUrl;

        public AuthorityAndExternalLoginTokenUrl(String authority, String externalLoginTokenUrl) {

            // Both values are required, and a null fails here at once.
            Intrinsics.checkNotNullParameter(authority, "authority");
            Intrinsics.checkNotNullParameter(externalLoginTokenUrl, "externalLoginTokenUrl");
            this.authority = authority;
            this.externalLoginTokenUrl = externalLoginTokenUrl;
        }

        @Override
        public String toString() {
            return StringUtils.join("AuthorityAndExternalLoginTokenUrl(authority=", this.authority, ", externalLoginTokenUrl=", this.externalLoginTokenUrl, ")");
        }

        @Override
        public int hashCode() {
            // Combines both fields with the multiplier 31, matching equals, which compares the
            // same two fields.
            int result = this.authority.hashCode();
            return result * 31 + this.externalLoginTokenUrl.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AuthorityAndExternalLoginTokenUrl) {
                    AuthorityAndExternalLoginTokenUrl other = (AuthorityAndExternalLoginTokenUrl)o;
                    if (!Intrinsics.areEqual(this.authority, other.authority)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.externalLoginTokenUrl, other.externalLoginTokenUrl)) {
                        return false;
                    }

                    return true;
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
