package app.toolbar

import app.databinding.ToolbarBinding
import app.viewbinding.clicks
import app.viewbinding.launchCollect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn

import welbemex.kurogo.views.Toolbar

suspend fun ToolbarBindingCoroutine(scope: CoroutineScope, viewModel: ToolbarViewModel, binding: ToolbarBinding) {
    // Suspends until the flow emits once, so clicks are collected only after a state exists.
    val state = viewModel.toolbarState.stateIn(scope)
    val toolbar: Toolbar = binding.toolbar
    // Every toolbar click runs the action of the latest toolbar state.
    launchCollect(toolbar.clicks(), scope) {
        // Reads the state at click time, not at launch.
        state.value.onClick()
    }
}
