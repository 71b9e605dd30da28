package app.content

import android.net.Uri
import app.analytics.AnalyticsSettings
import app.analytics.LoginAnalytics
import app.analytics.LoginResult
import app.api.LoginApiResponse
import app.api.LoginApiResponseType
import app.login.AppStorage
import app.session.LoginUrlWithOptionalOverriddenReturnUrl
import app.url.KgoUrl
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginResponsesCollectorTest {
    private var resets = 0
    private val analytics = LoginAnalytics()
    private val settings = AnalyticsSettings(true)
    private val workflow = LoginWorkflow({ KgoUrl(Uri.parse(it)) }, Supplier { settings }, analytics, SessionStore { resets++ })

    private fun collect(loginUrl: String, reply: LoginApiResponse): LoginApiResponse = runBlocking {
        val handedOn = async(start = CoroutineStart.UNDISPATCHED) { workflow.events.first() }
        LoginResponsesCollector(workflow)(LoginUrlWithOptionalOverriddenReturnUrl(loginUrl, null), reply)
        handedOn.await()
    }

    @Test
    fun successIsReportedThenTheStoreIsResetTheHandlerRunsAndTheReplyIsHandedOn() {
        val reply = LoginApiResponse(LoginApiResponseType.SUCCESS, token = "abc", logoutToken = "out",
            resetSession = true, returnUrl = "/home")
        assertSame(reply, collect("https://sso?_kgourl_type=external", reply))
        assertEquals(LoginResult.Success("/home", "external", settings), analytics.lastResult)
        assertEquals(1, resets)
        assertNull(AppStorage.getGlobalPreferences().getString("logout-token-abc", null))
    }

    @Test
    fun voteIsReportedAsInternalAndOtherTypesAreOnlyHandedOn() {
        collect("https://site/login", LoginApiResponse(LoginApiResponseType.VOTED))
        assertEquals(LoginResult.Voted("", "internal", settings), analytics.lastResult)
        val login = LoginApiResponse(LoginApiResponseType.LOGIN, token = "abc", logoutToken = "out")
        assertSame(login, collect("https://site/login", login))
        assertEquals("out", AppStorage.getGlobalPreferences().getString("logout-token-abc", null))
        assertEquals(0, resets)
    }
}
