/*
 * Applies a login response's side effects in order: an optional session store reset, then
 * LoginResponseHandler's processing, then the workflow's onLoginResponse callback.
 */
package app.content

import app.api.LoginApiResponse
import app.session.LoginResponseHandler
import kotlinx.coroutines.CompletableDeferred

internal class LoginSideEffectsStep(
    private val response: LoginApiResponse,
    private val workflow: LoginWorkflow,
) {
    suspend operator fun invoke() {
        if (response.resetSession) {
            workflow.sessionStore.reset()
        }
        // Suspend until the handler reports that the response was processed.
        val handled = CompletableDeferred<Unit>()
        LoginResponseHandler.handleLoginResponse(response) {
            handled.complete(Unit)
        }
        // Bridges the handler's callback to suspension; if the callback never fires, this never
        // returns.
        handled.await()
        workflow.onLoginResponse(response)
    }
}
