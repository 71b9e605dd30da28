package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.R

/** View binding of layout activity_module: the module screen with its progress bar and the message bar's anchor. */
class ActivityModuleBinding private constructor(
    private val rootView: FrameLayout,
    val progress: ProgressBar,
    val snackbarAnchor: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityModuleBinding {
            val root = inflater.inflate(R.layout.activity_module, null, false) as FrameLayout
            return ActivityModuleBinding(root, root.findViewById<ProgressBar>(R.id.progress)!!, root.findViewById<View>(R.id.snackbar_anchor)!!)
        }
    }
}
