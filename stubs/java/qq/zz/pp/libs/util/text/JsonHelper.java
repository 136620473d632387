/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): JSON reading that answers null or the fallback instead of throwing.
 */
package qq.zz.pp.libs.util.text;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonHelper {
    public static JSONObject parse(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static String getString(JSONObject json, String key, String fallback) {
        return json == null || !json.has(key) || json.isNull(key) ? fallback : json.optString(key, fallback);
    }

    public static int getInt(JSONObject json, String key, int fallback) {
        return json == null ? fallback : json.optInt(key, fallback);
    }
}
