/*
 * Holds the context, coroutine scope, preferences and activity source for session cleanup, and its
 * static clearLoginData deletes the two preference entries keyed by the hash of a reply's token.
 */
package app.session;

import kotlinx.coroutines.CoroutineScope;

import app.api.LoginApiResponse;

import app.wiring.ActivitySource;

import app.util.TokenHasher;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginSessionCleaner {
    public final CoroutineScope coroutineScope;
    public final SharedPreferences preferences;
    public final ActivitySource activitySource;
    public final Context context;


    public LoginSessionCleaner(
            Context context,
            CoroutineScope coroutineScope,
            SharedPreferences preferences,
            ActivitySource activitySource
    ) {
        this.coroutineScope = coroutineScope;
        this.preferences = preferences;
        this.activitySource = activitySource;
        // Only the application context is kept, so holding this object does not keep an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    // Removes the preference entries stored under the hashed session token.
    public static final void clearLoginData(LoginSessionCleaner cleaner, LoginApiResponse loginApiResponse) {
        SharedPreferences preferences = cleaner.preferences;
        String token = loginApiResponse.token;
        SharedPreferences.Editor editor = preferences.edit();
        String hash = TokenHasher.hash(token);
        editor.remove(hash);
        // The second key is the same hash behind a fixed prefix; both removals go through one
        // editor and one apply.
        editor.remove("EncryptServiceV23" + hash);
        editor.apply();
    }
}
