/*
 * Hands out a new, uncompleted CompletableDeferred that accepts any nullable value.
 */
package app.coroutines

import kotlinx.coroutines.CompletableDeferred

object Deferreds {
    fun create(): CompletableDeferred<Any?> = CompletableDeferred()
}
