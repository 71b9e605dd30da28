/*
 * Parses the body of a sites reply into a SitesResponse holding the site list and the site groups,
 * after checking the reply as "sites". A single shared instance is used because the parser keeps
 * no state.
 */
package app.api;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.convert.ConversionFunction;
import app.util.JsonUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SitesParser implements Function1 {
    public static final SitesParser INSTANCE = new SitesParser();

    @Override
    public final Object invoke(Object argument) {
        String body = (String) argument;
        Intrinsics.checkNotNullParameter(body, "it");
        JsonNode parsed = JsonUtils.parse(body);
        ApiResponse.Companion.validate(parsed, "sites");
        JsonNode response = parsed.get("response");
        Intrinsics.checkNotNullExpressionValue(response, "get(...)");
        // "sitegroups" is required. It is converted first because every site entry is mapped
        // together with the full group list.
        JsonNode siteGroupsNode = response.get("sitegroups");
        Intrinsics.checkNotNullExpressionValue(siteGroupsNode, "get(...)");
        List siteGroups = JsonUtils.mapList(siteGroupsNode, new ConversionFunction(3));
        JsonNode sitesNode = response.get("sites");
        Iterator<Map.Entry<String, JsonNode>> fields;
        // "sites" is optional: when it is absent, an empty sequence is used, giving an empty site
        // list rather than an error. Each field of the object, a name paired with its node,
        // becomes one site through SiteEntryMapper.
        Sequence sites = (sitesNode != null && (fields = sitesNode.fields()) != null) ? SequencesKt.asSequence(fields) : null;
        if (sites == null) {
            sites = SequencesKt.emptySequence();
        }
        // toList forces the lazy sequence here, so each entry is mapped exactly once, in the
        // object's field order.
        return new SitesResponse(SequencesKt.toList(SequencesKt.map(sites, new SiteEntryMapper(siteGroups, 0))), siteGroups);
    }
}
