package app.ui

import android.view.View
import app.R
import app.state.ModuleUiState
import welbemex.kurogo.activity.ModuleActivity

/** Shows a module UI state on the activity: the progress bar while it loads. */
class UiStateCallback(
    private val activity: ModuleActivity,
    private val kind: Int,
) : (ModuleUiState) -> Unit {
    override fun invoke(state: ModuleUiState) {
        activity.findViewById<View>(R.id.progress)?.visibility = if (state.loading) View.VISIBLE else View.GONE
    }
}
