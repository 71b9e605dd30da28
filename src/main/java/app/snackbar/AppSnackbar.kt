package app.snackbar

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.binding.ViewModelBinder
import app.databinding.SnackbarBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A message bar whose content is the app's snackbar layout. */
class AppSnackbar(
    context: Context,
    parent: ViewGroup,
    content: LinearLayout,
    callback: ContentCallback,
) : BaseTransientBottomBar<AppSnackbar>(context, parent, content, callback) {

    /** Fades the content in and out with the bar. */
    class ContentCallback(private val layout: LinearLayout) : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            layout.alpha = 0f
            layout.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            layout.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
        }
    }
}

/** The message that the activity's message bar shows. */
class SnackbarViewModel : ViewModel() {
    val message = MutableStateFlow("")
}

/** Shows the latest message of a [SnackbarViewModel] in a [SnackbarBinding]. */
class SnackbarBinder : ViewModelBinder {
    override fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) {
        val message = (binding as SnackbarBinding).message
        scope.launch { (viewModel as SnackbarViewModel).message.collect { message.text = it } }
    }
}
