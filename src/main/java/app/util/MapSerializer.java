package app.util;

import java.util.Map;

import org.json.JSONObject;

/**
 * Turns a string map into a JSON object.
 */
public final class MapSerializer {
    public static JSONObject serialize(Map<String, String> map) {
        return new JSONObject(map);
    }
}
