package app.request

import app.content.UrlRequest
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope

/**
 * Loads URL requests and keeps their history, so that back returns to the previous one.
 */
class RequestHandler(private val load: (UrlRequest) -> Unit) {
    private val history = ArrayDeque<UrlRequest>()

    fun send(request: UrlRequest) {
        history.addLast(request)
        load(request)
    }

    /** Reloads the previous request; false when there is none to go back to. */
    fun handleBackPressed(): Boolean {
        if (history.size < 2) return false
        history.removeLast()
        load(history.last())
        return true
    }
}

class RequestComponent(val handlerProvider: Supplier<RequestHandler>)

class RequestFactory(val component: RequestComponent)

/** Where URL requests are opened: the scope they run in and the provider of their handler. */
class RequestHost(val scope: CoroutineScope, handler: RequestHandler) {
    val requestFactory = RequestFactory(RequestComponent { handler })
}
