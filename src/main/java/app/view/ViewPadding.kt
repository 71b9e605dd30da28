/*
 * Copies the four sides of a Spacing onto a view's padding.
 */
package app.view

import android.view.View
import app.theme.Spacing

object ViewPadding {
    @JvmStatic
    fun apply(view: View, spacing: Spacing) = view.setPadding(spacing.left, spacing.top, spacing.right, spacing.bottom)
}
