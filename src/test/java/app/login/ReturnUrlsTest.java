package app.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReturnUrlsTest {
    @Test
    public void returnUrlIsTheStoredAppNameWithoutUnderscores() {
        AppStorage.getGlobalPreferences().edit().putString("app_name", "my_app").commit();
        assertEquals("myapp", new LazyFactory(0).invoke());
        assertEquals("myapp://kgologin_return", ReturnUrls.returnUrl);
    }
}
