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

/**
 * For each authority and token URL paired with the current session callback: finds the token URL's
 * session, stores the authority on it, hands it to the callback, and makes the session's host the
 * login URL.
 */
@DebugMetadata(c = "welbemex.kurogo.application.ExternalAuthenticationHandler$3", f = "ExternalAuthenticationHandler.kt", l = {}, m = "invokeSuspend")
public final class ExternalAuthSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final ExternalAuthenticationHandler handler;

    public ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl tokenInfo;
    public Function1 sessionCallback;

    public ExternalAuthSuspend(ExternalAuthenticationHandler handler, Continuation<? super ExternalAuthSuspend> completion) {
        super(3, (Continuation) completion);
        this.handler = handler;
    }

    @Override
    public Object invoke(Object tokenInfoValue, Object sessionCallbackValue, Object completionValue) {
        ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl tokenInfo = (ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl) tokenInfoValue;
        Function1 sessionCallback = (Function1) sessionCallbackValue;
        Continuation completion = (Continuation) completionValue;

        ExternalAuthSuspend step = new ExternalAuthSuspend(this.handler, completion);
        step.tokenInfo = tokenInfo;
        step.sessionCallback = sessionCallback;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl info = this.tokenInfo;
        Function1 callback = this.sessionCallback;
        // Without a callback the emission is ignored and nothing is changed.
        if (callback == null) {
            return Unit.INSTANCE;
        } else {
            // A token URL with no session, or a session without a host, leaves both the login URL
            // and the session callback untouched.
            SessionData session = SessionManager.findSession(info.externalLoginTokenUrl);
            if (session != null) {
                // The authority is stored on the session before the callback sees it.
                session.put("_kgologin_authority", info.authority);
                callback.invoke(session);
                String sessionHost = session.host();
                if (sessionHost != null)
                {
                    ExternalAuthenticationHandler owner = this.handler;
                    MutableStateFlow loginUrl = owner.loginUrl;
                    Object current;
                    LoginUrlWithOptionalOverriddenReturnUrl updated;

                    // Retries when another writer changes loginUrl between the read and the write;
                    // the new value never depends on the value read.
                    do
                    {
                        current = loginUrl.getValue();
                        // The return URL override is always cleared to null.
                        updated = new LoginUrlWithOptionalOverriddenReturnUrl(sessionHost, null);
                    } while(!loginUrl.compareAndSet(current, updated));

                    // The session callback is reset only after the login URL has been replaced.
                    owner.sessionCallback.setValue(null);
                }
            }

            return Unit.INSTANCE;
        }
    }
}
