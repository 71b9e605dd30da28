package app.content

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow

/** Reports failed API requests: logs each and keeps the last in [errors]. */
open class ContentRequestErrorHandler {
    val errors = MutableStateFlow<Throwable?>(null)

    open fun onError(message: String, error: Throwable) {
        Log.e("ContentRequest", message, error)
        errors.value = error
    }
}
