/*
 * Builds LoginApiResponse objects from the session parameters that the site sends back, and takes
 * the login settings, session, site, store and callbacks its login flow needs.
 */
package content;

import app.api.LoginApiResponse;
import app.api.LoginApiResponseType;
import app.session.SessionData;
import app.util.JsonUtils;

import config.BuildConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import login.LoginStore;

/** Runs the login flow of a content controller. */
public final class LoginFlowHandler {
    public LoginFlowHandler(StateFlow loginSettings, Flow session, Function0 site, LoginStore loginStore, Function0 generateNewKey, Function1 onLoginApiResponse, Function0 configuration, BuildConfiguration buildConfiguration, Function1 createKgoUrl) {
    }

    /**
     * The login reply that the site sends back in the return URL: the session's parameters under
     * LoginApiResponse's field names (userAttributes a JSON object, actions comma-separated). Null
     * when its type names no LoginApiResponseType.
     */
    public LoginApiResponse reply(SessionData session) {
        Map<String, String> params = session.params();
        LoginApiResponseType type;
        try {
            // A missing type becomes the string "null" and is then matched like any other name.
            // Locale.ROOT makes the result independent of the device locale, so "login" becomes
            // "LOGIN" even under a Turkish locale.
            type = LoginApiResponseType.valueOf(String.valueOf(params.get("type")).toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
        Map<String, String> attributes = new LinkedHashMap<>();
        // Fields are stored as text in the order they appear in the JSON, because LinkedHashMap
        // keeps insertion order.
        if (params.get("userAttributes") != null) {
            JsonUtils.parse(params.get("userAttributes")).fields().forEachRemaining(field -> attributes.put(field.getKey(), field.getValue().asText()));
        }
        String expiry = params.get("expiry");
        String actions = params.get("actions");
        // A non-numeric expiry makes Long.valueOf throw, and nothing here catches it. Actions
        // "a,b" become [a, b], and an empty string gives [""]. parseBoolean is true only for
        // "true" in any case, so a missing value counts as false.
        return new LoginApiResponse(type, params.get("token"), params.get("logoutToken"), expiry == null ? null : Long.valueOf(expiry),
                params.get("appLockType"), params.get("appLockExtra"), attributes, params.get("refreshUserApiUrl"),
                actions == null ? Collections.emptyList() : Arrays.asList(actions.split(",")),
                Boolean.parseBoolean(params.get("resetSession")), params.get("returnUrl"), Boolean.parseBoolean(params.get("flag")));
    }
}
