package app.errors

import com.fasterxml.jackson.databind.JsonNode

/** An API error as the site sends it ({code, title, message}); code 9 asks for a location. */
data class ApiError(val code: Int, val title: String?, val message: String?)

class ApiException(val error: ApiError) : Exception(error.message ?: error.title)

object ApiErrors {
    /** The app's own code for a failure that is not the site's reply. */
    const val INVALID_RESPONSE = -1

    fun fromThrowable(e: Throwable): ApiError =
        (e as? ApiException)?.error ?: ApiError(INVALID_RESPONSE, e.javaClass.simpleName, e.message)

    fun fromJson(node: JsonNode?): ApiError = ApiError(
        node?.path("code")?.asInt(INVALID_RESPONSE) ?: INVALID_RESPONSE,
        node?.get("title")?.takeUnless { it.isNull }?.asText(),
        node?.get("message")?.takeUnless { it.isNull }?.asText(),
    )
}
