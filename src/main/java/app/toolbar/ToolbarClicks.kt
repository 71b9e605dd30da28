/*
 * Makes toolbarState a StateFlow in scope, which suspends until its first value arrives, then
 * wires toolbar clicks so each one calls onClick on the state current at click time.
 */
package app.toolbar

import app.binding.ViewBindings
import app.content.ui.ToolbarViewModel
import app.databinding.ToolbarBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

import welbemex.kurogo.views.Toolbar

suspend fun bindToolbarClicks(scope: CoroutineScope, viewModel: ToolbarViewModel, binding: ToolbarBinding) {
    val state = viewModel.toolbarState.stateIn(scope)
    val toolbar: Toolbar = binding.toolbar
    // Every toolbar click runs the action of the latest toolbar state.
    ViewBindings.collect(ViewBindings.clicks(toolbar), scope) {
        state.value.onClick()
    }
}
