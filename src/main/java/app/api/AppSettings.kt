package app.api

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import java.util.function.Supplier

/**
 * The API response cache (preferences file "apiResponses") and the server setting: the system
 * property "app.serverUrl", else the manifest meta-data "app.serverUrl".
 */
class AppSettings(private val context: Context) {
    val preferences: Supplier<SharedPreferences> =
        Supplier { context.getSharedPreferences("apiResponses", Context.MODE_PRIVATE) }

    /** Stores [serializer]'s text for [value] under [key]; null removes the key. */
    fun store(key: String, value: Any?, serializer: (Any?) -> Any?) {
        preferences.get().edit().putString(key, value?.let { serializer(it).toString() }).apply()
    }

    fun serverUrl(): String? = System.getProperty("app.serverUrl")
        ?: context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("app.serverUrl")
}
