/*
 * Runs the side-effect step in a child coroutine; coroutineScope makes the caller wait until it
 * finishes.
 */
package app.content

import app.api.LoginApiResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun loginSideEffects(
    response: LoginApiResponse,
    workflow: LoginWorkflow,
) {
    coroutineScope {
        launch {
            LoginSideEffectsStep(response, workflow)()
        }
    }
}
