package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.session.LoginUrlWithOptionalOverriddenReturnUrl;
import app.session.SessionData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalAuthenticationHandlerTest {
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    private final MutableStateFlow<Object> authentication = StateFlowKt.MutableStateFlow(null);
    private final LoginUrlWithOptionalOverriddenReturnUrl start = new LoginUrlWithOptionalOverriddenReturnUrl("https://old", "back");
    private final MutableStateFlow<LoginUrlWithOptionalOverriddenReturnUrl> loginUrl = StateFlowKt.MutableStateFlow(start);
    private final List<SessionData> seen = new ArrayList<>();
    private final Function1<SessionData, Unit> collector = session -> {
        seen.add(session);
        return Unit.INSTANCE;
    };
    private ExternalAuthenticationHandler handler;

    @Before
    public void setUp() {
        handler = new ExternalAuthenticationHandler(scope, authentication, loginUrl);
        handler.externalToken.setValue(collector);
    }

    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void tokenUrlWithHostBecomesTheLoginUrl() {
        authentication.setValue(new ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl("sso", "https://login.example.com/token?t=1"));
        assertEquals("sso", seen.get(0).get("_kgologin_authority"));
        assertEquals("1", seen.get(0).get("t"));
        assertEquals(new LoginUrlWithOptionalOverriddenReturnUrl("login.example.com", null), loginUrl.getValue());
        assertEquals(null, handler.externalToken.getValue());
    }

    @Test
    public void tokenUrlThatDoesNotParseChangesNothing() {
        authentication.setValue(new ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl("sso", "mailto:login@example.com"));
        assertTrue(seen.isEmpty());
        assertEquals(start, loginUrl.getValue());
        assertNotNull(handler.externalToken.getValue());
    }
}
