package app.web

class WebRequest(val url: String, @JvmField val headers: Map<String, String>) {
    companion object {
        /** The headers as a multimap, one value each. */
        @JvmStatic
        fun headerLists(headers: Map<String, String>): Map<String, List<String>> = headers.mapValues { listOf(it.value) }
    }
}
