package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of layout snackbar; ComponentFactory finds its views. */
class SnackbarBinding(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val message: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
