package push;

import kotlin.coroutines.Continuation;

/** The push token; no push service is set up, so there is none. */
public final class PushTokenProvider {
    public Object getToken(Continuation continuation) {
        return null;
    }
}
