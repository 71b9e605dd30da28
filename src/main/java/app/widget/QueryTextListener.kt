package app.widget

import androidx.appcompat.widget.SearchView

/** Passes each submitted query to [onSubmit]; text changes are left to the SearchView. */
class QueryTextListener(private val onSubmit: (String) -> Unit) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        onSubmit(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean = false
}
