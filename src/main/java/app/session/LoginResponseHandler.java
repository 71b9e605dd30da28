package app.session;

import E4.g_2;
import E4.i0_2;

import app.api.LoginApiResponse;
import app.api.LoginApiResponseType;
import app.login.AppStorage;
import app.wiring.ComponentProvider;
import app.wiring.GlobalPreferences;

import T4.AppLockRepository;

import u4.Function0;

import u5.MapSerializer;

import h4.NoWhenBranchMatchedException;
import h4.Unit;

import v4.Intrinsics;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Map;

/**
 * Singleton that mirrors a login or logout response into stored preferences and the app lock
 * repository, then completes.
 */
public final class LoginResponseHandler {

    public static boolean initialized = false;
    public static i0_2 coroutineScope;

    public static GlobalPreferences globalPreferences;
    public static ComponentProvider appLockRepository;

    public static final LoginResponseHandler INSTANCE = new LoginResponseHandler();

    /**
     * Steps run in a fixed order: logout token, app lock, user attributes, refresh URL, then
     * actions. A null token skips every stored step, so only the action check runs.
     */
    public final void handleLoginResponse(LoginApiResponse loginApiResponse, Function0<Unit> onComplete) {
        LoginApiResponseType type = loginApiResponse.type;
        // This check comes before the token check, so using the handler before init() fails even
        // for a response without a token.
        if (!initialized) {
            throw sneakyThrow(new Exception("Call init() first to initialize this object with dependencies"));
        }
        String token = loginApiResponse.token;
        if (token != null) {
            switch (type) {
                case LOGIN: {
                    // Keys are per token. For example, token "abc" gives the key
                    // "logout-token-abc".
                    String key = String.format("logout-token-%s", Arrays.copyOf(new Object[]{token}, 1));
                    if (globalPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                        throw null;
                    }
                    SharedPreferences.Editor editor = AppStorage.getSharedPreferences().edit();
                    editor.putString(key, loginApiResponse.logoutToken);
                    // apply() updates the in-memory values at once and writes to disk in the
                    // background.
                    editor.apply();
                    break;
                }
                case LOGOUT: {
                    String key = String.format("logout-token-%s", Arrays.copyOf(new Object[]{token}, 1));
                    if (globalPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                        throw null;
                    }
                    SharedPreferences.Editor editor = AppStorage.getSharedPreferences().edit();
                    editor.remove(key);
                    editor.apply();
                    break;
                }
                // Any type other than LOGIN or LOGOUT throws here, before anything is stored.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        if (token != null) {
            Long expiry = loginApiResponse.expiry;
            // A zero or negative expiry counts as absent, so the token's lock entry is removed
            // instead of added. For example, expiry -1 leads to remove(token).
            if (expiry != null && expiry <= 0) {
                expiry = null;
            }
            ComponentProvider provider = LoginResponseHandler.appLockRepository;
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("getAppLockRepository");
                throw null;
            }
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
            // Attributes are kept only for LOGIN, and every other type deletes them.
            if (type == LoginApiResponseType.LOGIN) {
                String key = String.format("user-attributes-%s", Arrays.copyOf(new Object[]{token}, 1));
                if (globalPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = AppStorage.getSharedPreferences().edit();
                editor.putString(key, MapSerializer.serialize(attributes).toString());
                editor.apply();
            } else {
                String key = String.format("user-attributes-%s", Arrays.copyOf(new Object[]{token}, 1));
                if (globalPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = AppStorage.getSharedPreferences().edit();
                editor.remove(key);
                editor.apply();
            }
        }

        if (token != null) {
            String refreshUserApiUrl = loginApiResponse.refreshUserApiUrl;
            // A LOGIN without a refresh URL also deletes any URL stored earlier for that token.
            if (type == LoginApiResponseType.LOGIN && refreshUserApiUrl != null) {
                String key = String.format("refresh-user-api-url-%s", Arrays.copyOf(new Object[]{token}, 1));
                if (globalPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = AppStorage.getSharedPreferences().edit();
                editor.putString(key, refreshUserApiUrl);
                editor.apply();
            } else {
                String key = String.format("refresh-user-api-url-%s", Arrays.copyOf(new Object[]{token}, 1));
                if (globalPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getGlobalPreferences");
                    throw null;
                }
                SharedPreferences.Editor editor = AppStorage.getSharedPreferences().edit();
                editor.remove(key);
                editor.apply();
            }
        }

        // This check runs even when the token is null.
        if (loginApiResponse.actions.contains("clearSessionData")) {
            if (coroutineScope == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                throw null;
            }
            // onComplete is handed to ClearSessionDataAction instead of being called here.
            g_2.k(
                    coroutineScope,
                    null,
                    null,
                    new ClearSessionDataAction(onComplete, null),
                    3
            );
        } else {
            // Without clearSessionData, onComplete runs synchronously on the caller's thread after
            // all writes are queued.
            onComplete.invoke();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
