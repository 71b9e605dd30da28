package app.parsing

import app.api.ApiResponse

/** Reads a body as an API reply envelope. */
class ParserFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(body: Any?): Any? = ApiResponse.fromBody(body as String)
}
