package app.web

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.api.AppSettings
import app.binding.ViewBindings
import app.binding.ViewModelBinder
import app.content.ui.WebViewViewModel
import app.javascript.JavaScriptBridge
import kotlinx.coroutines.CoroutineScope

/**
 * Binds a web view model into a page body: a WebView with the page's JavaScript bridge, loading each
 * page's URL on the site server.
 */
class WebViewBinder : ViewModelBinder {
    @SuppressLint("SetJavaScriptEnabled")
    override fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) {
        val web = viewModel as WebViewViewModel
        val view = WebView(binding.root.context)
        view.settings.javaScriptEnabled = true
        view.addJavascriptInterface(web.bridge.value!!, JavaScriptBridge.NAME)
        (binding.root as ViewGroup).addView(view)
        val server = AppSettings(view.context).serverUrl().orEmpty().trimEnd('/')
        ViewBindings.observe(web.page, scope) { page -> if (page != null) view.loadUrl("$server/${page.pageId}") }
    }
}
