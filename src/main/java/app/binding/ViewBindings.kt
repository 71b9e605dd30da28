package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The binders' helpers: click streams, collecting in a scope, inflating a binding into a container. */
object ViewBindings {
    /** One Unit per click; the view's click listener is removed when the collection ends. */
    @JvmStatic
    fun clicks(view: View): Flow<Unit> = callbackFlow {
        view.setOnClickListener { trySend(Unit) }
        awaitClose { view.setOnClickListener(null) }
    }

    /** Runs [block] for each value of [flow], in a coroutine of [scope]. */
    @JvmStatic
    fun <T> collect(flow: Flow<T>, scope: CoroutineScope, block: suspend (T) -> Unit): Job =
        scope.launch { flow.collect { block(it) } }

    /** Applies each state to the views. */
    @JvmStatic
    fun <T> observe(state: Flow<T>, scope: CoroutineScope, block: suspend (T) -> Unit): Job = collect(state, scope, block)

    /** Like observe, but a new state cancels the block still running for the one before. */
    @JvmStatic
    fun <T> observeLatest(state: Flow<T>, scope: CoroutineScope, block: suspend (T) -> Unit): Job =
        scope.launch { state.collectLatest { block(it) } }

    /** Inflates a binding with the container's context and adds its root to the container. */
    @JvmStatic
    fun <B : ViewBinding> inflateInto(container: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> B): B =
        inflate(LayoutInflater.from(container.context), container, true)
}
