package app.login;

import app.session.SessionData;
import app.session.SessionManager;
import app.session.LoginUrlWithOptionalOverriddenReturnUrl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "welbemex.kurogo.application.ExternalAuthenticationHandler$3", f = "ExternalAuthenticationHandler.kt", l = {}, m = "invokeSuspend")
public final class ExternalAuthSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final ExternalAuthenticationHandler handler;

    public ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl tokenInfo;
    public Function1 collector;

    public ExternalAuthSuspend(ExternalAuthenticationHandler self, Continuation<? super ExternalAuthSuspend> completion) {
        super(3, (Continuation) completion);
        this.handler = self;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl p1Casted = (ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl) p1;
        Function1 p2Casted = (Function1) p2;
        Continuation p3Casted = (Continuation) p3;

        ExternalAuthSuspend created = new ExternalAuthSuspend(this.handler, p3Casted);
        created.tokenInfo = p1Casted;
        created.collector = p2Casted;
        return created.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl info = this.tokenInfo;
        Function1 p = this.collector;
        // Without a collector the emission is ignored and nothing is changed.
        if (p == null) {
            return Unit.INSTANCE;
        } else {
            // A token URL with no session, or a session without a host, leaves both the login URL
            // and the external token untouched.
            SessionData tempSession = SessionManager.findSession(info.externalLoginTokenUrl);
            if (tempSession != null) {
                // The authority is stored on the session before the collector sees it.
                tempSession.put("_kgologin_authority", info.authority);
                p.invoke(tempSession);
                String token = tempSession.host();
                if (token != null)
                {
                    ExternalAuthenticationHandler owner = this.handler;
                    MutableStateFlow loginUrl = owner.loginUrl;
                    Object tempValue;
                    LoginUrlWithOptionalOverriddenReturnUrl tempUpdated;

                    // Retries when another writer changes loginUrl between the read and the write;
                    // the new value never depends on the value read.
                    do
                    {
                        tempValue = loginUrl.getValue();
                        LoginUrlWithOptionalOverriddenReturnUrl current = (LoginUrlWithOptionalOverriddenReturnUrl) tempValue;
                        // The return URL override is always cleared to null.
                        tempUpdated = new LoginUrlWithOptionalOverriddenReturnUrl(token, null);
                    } while(!loginUrl.compareAndSet(tempValue, tempUpdated));

                    // The external token is reset only after the login URL has been replaced.
                    owner.externalToken.setValue(null);
                }
            }

            return Unit.INSTANCE;
        }
    }
}
