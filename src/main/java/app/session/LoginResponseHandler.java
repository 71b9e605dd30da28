/*
 * Applies a login or logout reply from the login API to locally kept state: per-token entries in
 * the shared preferences, an app-lock entry, and optionally a coroutine that clears session data.
 * Dependencies live in static fields set by init, and handleLoginResponse refuses to run until
 * init has been called. Each reply is processed in a fixed order: logout token, app lock, user
 * attributes, refresh URL, and then the actions list decides whether onComplete runs now or is
 * handed to a launched coroutine. Every per-token step is skipped when the reply has no token.
 */
package app.session;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.api.LoginApiResponse;
import app.api.LoginApiResponseType;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.wiring.ComponentProvider;
import app.wiring.DependenciesHolder;

import app.lock.AppLockRepository;

import kotlin.jvm.functions.Function0;

import app.util.MapSerializer;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Map;

public final class LoginResponseHandler {

    public static boolean initialized = false;
    public static CoroutineScope coroutineScope;

    public static SharedPreferences globalPreferences;
    public static ComponentProvider appLockProvider;

    /**
     * Single shared instance; all state and methods are static, so the instance itself carries
     * none.
     */
    public static final LoginResponseHandler INSTANCE = new LoginResponseHandler();

    /** Hands in the dependencies; the application calls this once at start. */
    public static void init(CoroutineScope scope, SharedPreferences preferences, ComponentProvider appLockProvider) {
        coroutineScope = scope;
        globalPreferences = preferences;
        LoginResponseHandler.appLockProvider = appLockProvider;
        // Set last, after all three fields, because handleLoginResponse checks only this flag
        // before it touches them.
        initialized = true;
    }

    /** The login flow's callback: handles the reply with nothing to run afterwards. */
    public static void onLoginApiResponse(LoginApiResponse loginApiResponse) {
        handleLoginResponse(loginApiResponse, () -> Unit.INSTANCE);
    }

    public static void handleLoginResponse(LoginApiResponse loginApiResponse, Function0<Unit> onComplete) {
        LoginApiResponseType type = loginApiResponse.type;
        if (!initialized) {
            throw sneakyThrow(new Exception("Call init() first to initialize this object with dependencies"));
        }
        String token = loginApiResponse.token;
        // Keys are built by putting the token after a fixed prefix; for token "abc" the logout
        // token is stored under "logout-token-abc".
        if (token != null) {
            switch (type) {
                case LOGIN: {
                    String key = String.format("logout-token-%s", Arrays.copyOf(new Object[]{token}, 1));
                    // The flag checked above does not prove the preferences are non-null, since
                    // init stores whatever it is given; this throws instead of writing.
                    if (globalPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                        throw null;
                    }
                    SharedPreferences.Editor editor = globalPreferences.edit();
                    editor.putString(key, loginApiResponse.logoutToken);
                    editor.apply();
                    break;
                }
                case LOGOUT: {
                    String key = String.format("logout-token-%s", Arrays.copyOf(new Object[]{token}, 1));
                    if (globalPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                        throw null;
                    }
                    SharedPreferences.Editor editor = globalPreferences.edit();
                    editor.remove(key);
                    editor.apply();
                    // The entries kept under the token's hash go too.
                    LoginSessionCleaner.clearLoginData((LoginSessionCleaner) DependenciesHolder.instance.loginSessionCleaner.getValue(), loginApiResponse);
                    break;
                }
                // Any type other than LOGIN or LOGOUT stores and removes no logout token.
                default:
                    break;
            }
        }
        if (token != null) {
            Long expiry = loginApiResponse.expiry;
            // A zero or negative expiry counts as no expiry, so a reply with expiry 0 removes the
            // token's app-lock entry rather than adding one that is already due.
            if (expiry != null && expiry <= 0) {
                expiry = null;
            }
            ComponentProvider provider = LoginResponseHandler.appLockProvider;
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("getAppLockRepository");
                throw null;
            }
            // The repository is fetched from the provider on each call rather than stored.
            AppLockRepository appLockRepository = (AppLockRepository) provider.get();
            if (expiry != null) {
                appLockRepository.add(new AppLockRepository.AppLockEntry(
                        token,
                        expiry,
                        loginApiResponse.appLockType,
                        loginApiResponse.appLockExtra
                ));
            } else {
                appLockRepository.remove(token);
            }
        }

        if (token != null) {
            Map<String, String> attributes = loginApiResponse.userAttributes;
            // Attributes are kept only for LOGIN; every other type, LOGOUT included, deletes them,
            // so a later reply for the same token replaces or clears the earlier value.
            if (type == LoginApiResponseType.LOGIN) {
                String key = String.format("user-attributes-%s", Arrays.copyOf(new Object[]{token}, 1));
                if (globalPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = globalPreferences.edit();
                editor.putString(key, MapSerializer.serialize(attributes).toString());
                editor.apply();
            } else {
                String key = String.format("user-attributes-%s", Arrays.copyOf(new Object[]{token}, 1));
                if (globalPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = globalPreferences.edit();
                editor.remove(key);
                editor.apply();
            }
        }

        if (token != null) {
            String refreshUserApiUrl = loginApiResponse.refreshUserApiUrl;
            // The URL is removed not only on non-LOGIN replies but also on a LOGIN reply without a
            // URL, so one stored by an earlier login does not survive.
            if (type == LoginApiResponseType.LOGIN && refreshUserApiUrl != null) {
                String key = String.format("refresh-user-api-url-%s", Arrays.copyOf(new Object[]{token}, 1));
                if (globalPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = globalPreferences.edit();
                editor.putString(key, refreshUserApiUrl);
                editor.apply();
            } else {
                String key = String.format("refresh-user-api-url-%s", Arrays.copyOf(new Object[]{token}, 1));
                if (globalPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = globalPreferences.edit();
                editor.remove(key);
                editor.apply();
            }
        }

        // This check runs whether or not the reply carries a token.
        if (loginApiResponse.actions.contains("clearSessionData")) {
            if (coroutineScope == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                throw null;
            }
            // onComplete is passed to the launched action and is not called here, so whether and
            // when it runs depends on that action.
            BuildersKt.launch(
                    coroutineScope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new ClearSessionDataAction(onComplete, null)
            );
        } else {
            // Runs on the calling thread after all edits above; apply() makes them visible in the
            // preferences at once even though the disk write happens later.
            onComplete.invoke();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the type parameter is erased, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
