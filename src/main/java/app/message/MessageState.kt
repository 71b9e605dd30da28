package app.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.ComponentFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The text of a message bottom sheet. */
data class MessageState(val title: String, val message: String)

/** A bottom sheet showing the message kept in its arguments ("text"), so it survives recreation. */
class StatefulMessageBottomSheetDialogFragment : BottomSheetDialogFragment() {
    val state by lazy { ComponentFactory(this, 1)() as MessageState }

    fun text(): String = requireArguments().getString("text").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = state.message }
}
