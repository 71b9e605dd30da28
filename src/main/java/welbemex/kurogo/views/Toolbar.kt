package welbemex.kurogo.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The app's toolbar view; its clicks run the toolbar state's action. */
class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
