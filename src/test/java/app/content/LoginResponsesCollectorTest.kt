package app.content

import android.net.Uri
import app.analytics.*
import app.api.LoginApiResponse
import app.api.LoginApiResponseType.*
import app.login.AppStorage
import app.session.LoginUrlWithOptionalOverriddenReturnUrl
import app.url.KgoUrl
import java.util.function.Supplier
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginResponsesCollectorTest {
    private var resets = 0
    private val analytics = LoginAnalytics()
    private val settings = AnalyticsSettings(true)
    private val workflow = LoginWorkflow({ KgoUrl(Uri.parse(it)) }, Supplier { settings }, analytics, SessionStore { resets++ })

    /** Collects [reply] for [loginUrl] and checks that the workflow hands it on. */
    private fun collect(loginUrl: String, reply: LoginApiResponse) = runBlocking {
        val handedOn = async(start = CoroutineStart.UNDISPATCHED) { workflow.events.first() }
        LoginResponsesCollector(workflow)(LoginUrlWithOptionalOverriddenReturnUrl(loginUrl, null), reply)
        assertSame(reply, handedOn.await())
    }

    @Test
    fun successAndVoteAreReportedAndEveryReplyGoesThroughTheHandler() {
        collect("https://sso?_kgourl_type=external", LoginApiResponse(SUCCESS, resetSession = true, returnUrl = "/home"))
        assertEquals(LoginResult.Success("/home", "external", settings), analytics.lastResult)
        assertEquals(1, resets)
        collect("https://site/login", LoginApiResponse(VOTED))
        assertEquals(LoginResult.Voted("", "internal", settings), analytics.lastResult)
        collect("https://site/login", LoginApiResponse(LOGIN, token = "abc", logoutToken = "out"))
        assertEquals("out", AppStorage.getGlobalPreferences().getString("logout-token-abc", null))
        assertEquals(1, resets)
    }
}
