package app.logging

import timber.log.Timber

/** The app's log, over Timber. */
object Logger {
    fun debug(message: String) {
        Timber.d(message)
    }
}
