/*
 * Entry point for GET requests to the communicate API, taking an OkHttp client, the request and a
 * coroutine continuation.
 */
package communicate;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

/** Requests to the communicate API. */
public final class CommunicateApi {
    public static Object communicateGetRequest(OkHttpClient client, CommunicateRequest request, Continuation continuation) {
        return null;
    }
}
