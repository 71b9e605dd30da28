package app.session;

import android.net.Uri;

import app.activity.ActivityProvider;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The session service of the app container, and the parser of session URLs.
 */
public final class SessionManager {
    public final CoroutineScope scope;
    public final ActivityProvider activityProvider;
    public final Function0<?> loginReferrer;
    public final StateFlow<?> sessionSettings;
    public final MutableSharedFlow<?> sessionState;
    public final Function<?> sessionLambda;

    public SessionManager(CoroutineScope scope, ActivityProvider activityProvider, Function0<?> loginReferrer,
                          StateFlow<?> sessionSettings, MutableSharedFlow<?> sessionState, Function<?> sessionLambda) {
        this.scope = scope;
        this.activityProvider = activityProvider;
        this.loginReferrer = loginReferrer;
        this.sessionSettings = sessionSettings;
        this.sessionState = sessionState;
        this.sessionLambda = sessionLambda;
    }

    /** Parses url into a SessionData, or gives null when it has no parameters to read (an opaque URI such as mailto:). */
    public static SessionData findSession(String url) {
        Uri uri = Uri.parse(url);
        return uri.isOpaque() ? null : new SessionData(uri);
    }
}
