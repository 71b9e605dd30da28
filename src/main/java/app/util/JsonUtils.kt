package app.util

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

object JsonUtils {
    private val mapper = ObjectMapper()

    @JvmStatic
    fun parse(text: String): JsonNode = mapper.readTree(text)

    /** The text of [key], or null when it is absent or JSON null. */
    @JvmStatic
    fun getString(key: String, node: JsonNode): String? = node.get(key)?.takeUnless { it.isNull }?.asText()

    @JvmStatic
    fun getBoolean(key: String, node: JsonNode): Boolean? = node.get(key)?.takeIf { it.isBoolean }?.booleanValue()

    @JvmStatic
    fun mapList(node: JsonNode, transform: (Any?) -> Any?): List<Any?> = node.map(transform)
}
