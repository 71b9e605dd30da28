package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import app.api.LoginApiResponse;
import app.api.LoginApiResponseType;
import app.login.AppStorage;
import app.util.TokenHasher;
import app.wiring.DependenciesHolder;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionCleanerTest {
    @Test
    public void removesTheTwoEntriesKeptUnderTheTokensHash() {
        SharedPreferences prefs = AppStorage.getGlobalPreferences();
        String hash = TokenHasher.hash("abc");
        prefs.edit().putString(hash, "a").putString("EncryptServiceV23" + hash, "b").putString("other", "c").commit();
        LoginSessionCleaner cleaner = (LoginSessionCleaner) DependenciesHolder.instance.loginSessionCleaner.getValue();
        LoginSessionCleaner.clearLoginData(cleaner, new LoginApiResponse(LoginApiResponseType.LOGOUT, "abc", null, null, null, null,
                Collections.emptyMap(), null, Collections.emptyList(), false, null, false));
        assertFalse(prefs.contains(hash));
        assertFalse(prefs.contains("EncryptServiceV23" + hash));
        assertEquals("c", prefs.getString("other", null));
    }
}
