package app.state

import android.net.Uri

/** A page state given as a kgourl; its parameters are the URL's query parameters. */
data class AppState(val url: String) {
    fun getParam(name: String): String? = Uri.parse(url).getQueryParameter(name)
}
