package app.url

import android.content.Context
import android.net.Uri
import android.os.Bundle

/** Parses strings into [KgoUrl]s once [init] has given it the app's context and config. */
object KgoUrlCreator {
    @JvmStatic
    var initContext: Context? = null
        private set

    @JvmStatic
    var initConfig: Bundle? = null
        private set

    @JvmStatic
    fun init(context: Context, config: Bundle) {
        initContext = context.applicationContext
        initConfig = config
    }

    /** Null for a string that isn't an absolute hierarchical URL. */
    @JvmStatic
    fun create(url: String): KgoUrl? {
        val uri = Uri.parse(url.trim())
        return if (uri.isAbsolute && uri.isHierarchical && !uri.authority.isNullOrEmpty()) KgoUrl(uri) else null
    }
}
