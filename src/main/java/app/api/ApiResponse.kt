package app.api

import app.errors.ApiError
import app.errors.ApiErrors
import app.errors.ApiException
import app.util.JsonUtils
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

/** A site API reply: the envelope {command, version, response} or {error: {code, title, message}}. */
sealed class ApiResponse {
    abstract fun toJson(): JsonNode

    class Success(val json: JsonNode) : ApiResponse() {
        override fun toJson(): JsonNode = json
    }

    class Failure(val error: ApiError) : ApiResponse() {
        override fun toJson(): JsonNode = JsonNodeFactory.instance.objectNode().apply {
            putObject("error").put("code", error.code).put("title", error.title).put("message", error.message)
        }
    }

    companion object {
        const val apiVersion: Int = 1

        fun fromJson(node: JsonNode): ApiResponse? =
            if (node.hasNonNull("response") && !node.hasNonNull("error")) Success(node) else null

        fun errorFromJson(node: JsonNode): ApiResponse = Failure(ApiErrors.fromJson(node.get("error")))

        /** Reads a body; text that is not JSON becomes a Failure. */
        fun fromBody(body: String): ApiResponse = try {
            val node = JsonUtils.parse(body)
            fromJson(node) ?: errorFromJson(node)
        } catch (e: Exception) {
            Failure(ApiErrors.fromThrowable(e))
        }

        /** Throws [ApiException] for an error reply, or one of another command or API version. */
        fun validate(json: JsonNode, type: String): JsonNode {
            val error = json.get("error")
            if (error != null && !error.isNull) throw ApiException(ApiErrors.fromJson(error))
            val command = json.path("command").asText()
            if (command != type) {
                throw ApiException(ApiError(ApiErrors.INVALID_RESPONSE, "Invalid response", "Expected a $type response, got '$command'"))
            }
            val version = json.get("version")
            if (version != null && version.asInt() != apiVersion) {
                throw ApiException(ApiError(ApiErrors.INVALID_RESPONSE, "Unsupported API version", "Version ${version.asText()} of $type is not supported"))
            }
            return json
        }
    }
}

/** A parsed body: its envelope [response] and what the caller's parser made of it. */
class ParseResult(val response: ApiResponse?, val value: Any?)

/** The request for [path] in flight, shared by every caller for that path. */
data class PendingRequest(val path: String, val deferred: kotlinx.coroutines.CompletableDeferred<Any?>)

/** A queued site API request. */
abstract class ApiRequest

/** Runs queued requests: a locate-site request goes to the site request repository. */
open class ApiRequestRunner(private val siteRequestRepository: app.site.SiteRequestRepository) {
    open fun run(request: ApiRequest) {
        if (request is LocateSiteApiRequest) siteRequestRepository.requests.value = request
    }
}

abstract class LoadState<T>

sealed class ApiState {
    class Item(@JvmField val value: Any?) : ApiState()
}

class ApiResult

data class SiteConfigResponse(
    val theme: app.theme.SiteTheme,
    val navbarImage: String?,
    val navigationGroupLinks: Map<String, String>,
    val siteHomeHasNavigationBar: Boolean,
    val showTestTargetIndicator: Boolean,
)

data class SiteGroup(val id: String, val title: String?)

data class Site(val id: String, val title: String?, val url: String?, val groups: List<SiteGroup>)

data class SitesResponse(val sites: List<Site>, val siteGroups: List<SiteGroup>)

/** Builds one site from its (id, node) entry, with the groups its "groups" ids name. */
class SiteEntryMapper(private val siteGroups: List<*>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? {
        val (id, node) = entry as Map.Entry<*, *>
        node as JsonNode
        val groupIds = node.path("groups").map { it.asText() }
        val groups = siteGroups.filterIsInstance<SiteGroup>().filter { it.id in groupIds }
        return Site(id as String, JsonUtils.getString("title", node), JsonUtils.getString("url", node), groups)
    }
}

/** Maps one navigationGroupLinks element {group, url} to a pair. */
class NodeMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(node: Any?): Any? {
        node as JsonNode
        return node.path("group").asText() to node.path("url").asText()
    }
}

enum class LoginApiResponseType { LOGIN, LOGOUT, SUCCESS, VOTED }

/** A login API reply. */
class LoginApiResponse(
    @JvmField val type: LoginApiResponseType,
    @JvmField val token: String? = null,
    @JvmField val logoutToken: String? = null,
    @JvmField val expiry: Long? = null,
    @JvmField val appLockType: String? = null,
    @JvmField val appLockExtra: String? = null,
    @JvmField val userAttributes: Map<String, String> = emptyMap(),
    @JvmField val refreshUserApiUrl: String? = null,
    @JvmField val actions: List<String> = emptyList(),
    @JvmField val resetSession: Boolean = false,
    @JvmField val returnUrl: String? = null,
    @JvmField val flag: Boolean = false,
)

/** The navigation menu's search box: its hint, and the URL that a query opens with the query text appended. */
data class SearchInput(@JvmField val placeholder: String?, @JvmField val url: String?)

/** A menus reply: the navigation menu's links, footer and search box. */
class MenusResponse(@JvmField val links: List<MenuLink>, @JvmField val footer: MenuFooter?, @JvmField val searchInput: SearchInput?)

/** Parses a "menus" reply: links under the keys TargetFunction kind 0 writes, the footer under MenuFooter's field names. */
object MenusParser : (Any?) -> Any? {
    override fun invoke(body: Any?): Any? {
        val response = ApiResponse.validate(JsonUtils.parse(body as String), "menus").path("response")
        fun JsonNode.text(key: String) = JsonUtils.getString(key, this)
        val links = response.path("links").map { MenuLink(it.text("id"), it.text("title"), it.text("subtitle"), it.text("url"), it.text("image"), it.text("imageAlt")) }
        val footer = response.get("footer")?.let { MenuFooter(it.text("html"), it.text("siteText"), it.text("siteUrl"), it.get("height")?.asInt()) }
        return MenusResponse(links, footer, response.get("searchInput")?.let { SearchInput(it.text("placeholder"), it.text("url")) })
    }
}
