package app.session

/** Whether a user is logged in; [loggedIn] is null before it is known. */
open class SessionState @JvmOverloads constructor(@JvmField val loggedIn: Boolean? = null) {
    companion object {
        @JvmField
        val Initial = SessionState()
    }
}
