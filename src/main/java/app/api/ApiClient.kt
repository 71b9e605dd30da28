package app.api

import app.errors.ApiErrors
import app.errors.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.TreeMap

/** HTTP client for the site API at [AppSettings.serverUrl]. */
class ApiClient(private val settings: AppSettings, private val http: OkHttpClient = OkHttpClient()) {
    /** Header names are matched case-insensitively. */
    class Response(val headers: Map<String, List<String>>?, val body: String?)

    /** GETs [path] with [params] as the query; a failed call or an HTTP error status throws. */
    suspend fun fetch(path: String, params: Map<String, List<String>>): Response? = withContext(Dispatchers.IO) {
        val base = settings.serverUrl() ?: throw IOException("No server URL is set")
        val url = base.toHttpUrl().newBuilder().addPathSegments(path.trim('/')).apply {
            params.forEach { (name, values) -> values.forEach { addQueryParameter(name, it) } }
        }.build()
        http.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
            val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
            response.headers.names().forEach { headers[it] = response.headers.values(it) }
            Response(headers, response.body?.string())
        }
    }

    /** The envelope of [body] and [parser]'s value; a parser error becomes a Failure. */
    fun parse(body: String, parser: (Any?) -> Any?): ParseResult = try {
        val value = parser(body)
        ParseResult(value as? ApiResponse ?: ApiResponse.fromBody(body), value)
    } catch (e: ApiException) {
        ParseResult(ApiResponse.Failure(e.error), null)
    } catch (e: Exception) {
        ParseResult(ApiResponse.Failure(ApiErrors.fromThrowable(e)), null)
    }
}
