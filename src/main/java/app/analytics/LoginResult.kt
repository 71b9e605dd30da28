package app.analytics

import app.logging.Logger

/** Analytics switch read when a login outcome is reported. */
data class AnalyticsSettings(val enabled: Boolean?)

/** A login outcome: where it returns to and whether that place is internal or external. */
sealed class LoginResult {
    abstract val returnUrl: String
    abstract val stateType: String
    abstract val settings: AnalyticsSettings

    data class Success(override val returnUrl: String, override val stateType: String, override val settings: AnalyticsSettings) : LoginResult()

    data class Voted(override val returnUrl: String, override val stateType: String, override val settings: AnalyticsSettings) : LoginResult()
}

/** Keeps the last login outcome and logs it when analytics is enabled. */
class LoginAnalytics {
    var lastResult: LoginResult? = null
        private set

    fun handle(result: LoginResult, enabled: Boolean) {
        lastResult = result
        if (enabled) {
            Logger.debug("Login analytics: $result")
        }
    }
}
