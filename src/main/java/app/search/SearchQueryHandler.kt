package app.search

import app.content.ui.SearchViewModel

/** Hands a submitted search to the menu's search listener. */
class SearchQueryHandler(private val viewModel: SearchViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.listener?.onSearch(query)
    }
}
