package app.api;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.convert.ConversionFunction;
import app.util.JsonUtils;

/**
 * A stateless shared instance that parses "sites" responses.
 */
public final class SitesParser implements u4.l_2 {
    public static final SitesParser INSTANCE = new SitesParser();

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        v4.k_2.e(it, "it");
        JsonNode parsed = JsonUtils.parse(it);
        int apiVersion = ApiResponse.apiVersion;
        ApiResponse.Companion.validate(parsed, "sites");
        JsonNode response = parsed.get("response");
        v4.k_2.d(response, "get(...)");
        // sitegroups has no fallback. The parsed group list is passed to each site entry below.
        JsonNode siteGroupsNode = response.get("sitegroups");
        v4.k_2.d(siteGroupsNode, "get(...)");
        List mapList = JsonUtils.mapList(siteGroupsNode, new ConversionFunction(3));
        JsonNode sitesNode = response.get("sites");
        Iterator<Map.Entry<String, JsonNode>> fields;
        // A missing "sites" object is not an error, because the fallback value below replaces it.
        B4.f_2 sites = (sitesNode != null && (fields = sitesNode.fields()) != null) ? B4.j_2.D(fields) : null;
        if (sites == null) {
            sites = B4.d_2.a;
        }
        // Each site entry is mapped together with the full group list.
        return new SitesResponse(B4.g_2.E(new B4.l_2<>(sites, new SiteEntryMapper(mapList, 0))), mapList);
    }
}
