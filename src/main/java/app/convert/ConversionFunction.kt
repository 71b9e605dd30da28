/*
 * One callable converts in either direction, picked by the kind given at construction: kind 1
 * builds a Jackson ObjectNode tree from a SitesResponse, and every other kind, not only 3, reads a
 * SiteGroup out of a JsonNode.
 */
package app.convert

import app.api.ApiResponse
import app.api.SiteGroup
import app.api.SitesResponse
import app.util.JsonUtils
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

/** Kind 1 writes a SitesResponse as a "sites" reply that SitesParser reads back; kind 3 reads a site group. */
class ConversionFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> {
            val sites = value as SitesResponse
            val root = JsonNodeFactory.instance.objectNode().put("command", "sites").put("version", ApiResponse.apiVersion)
            val response = root.putObject("response")
            val groups = response.putArray("sitegroups")
            // Groups go out as an array of id and title objects, in the list's order.
            sites.siteGroups.forEach { groups.addObject().put("id", it.id).put("title", it.title) }
            val entries = response.putObject("sites")
            sites.sites.forEach { site ->
                val entry = entries.putObject(site.id).put("title", site.title).put("url", site.url)
                // withArray creates the site's "groups" array on its first id, so a site with no
                // groups gets no "groups" field at all.
                site.groups.forEach { entry.withArray("groups").add(it.id) }
            }
            root
        }
        else -> {
            val node = value as JsonNode
            SiteGroup(node.path("id").asText(), JsonUtils.getString("title", node))
        }
    }
}
