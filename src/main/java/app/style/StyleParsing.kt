package app.style

import android.graphics.Color
import com.fasterxml.jackson.databind.JsonNode

/** Reads theme values; a missing or unreadable value gives the default. */
object StyleParsing {
    @JvmStatic
    fun parseInt(node: JsonNode?, missing: Int, invalid: Int): Int = when {
        node == null || node.isNull -> missing
        node.isNumber -> node.asInt()
        else -> node.asText().trim().toIntOrNull() ?: invalid
    }

    /** "#RRGGBB", "#AARRGGBB" or the same without "#". */
    @JvmStatic
    fun parseColor(node: JsonNode?, default: Int): Int {
        val text = node?.takeUnless { it.isNull }?.asText()?.trim() ?: return default
        return try {
            Color.parseColor(if (text.startsWith("#")) text else "#$text")
        } catch (e: IllegalArgumentException) {
            default
        }
    }

    /** The colour of the first of [keys] that [theme] holds. */
    @JvmStatic
    fun findColor(theme: JsonNode, default: Int, vararg keys: String): Int =
        parseColor(keys.firstNotNullOfOrNull { key -> theme.get(key)?.takeUnless { it.isNull } }, default)
}
