package app.factory

import app.content.ui.WebViewViewModel

/** The JavaScript bridge's payload callback; kind 1 hands each payload to a web view model. */
class PayloadHandler(private val target: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(payload: Any) {
        if (kind == 1) (target as WebViewViewModel).onPayload(payload)
    }
}
