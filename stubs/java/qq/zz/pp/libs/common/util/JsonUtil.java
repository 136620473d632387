/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): JSON reading.
 */
package qq.zz.pp.libs.common.util;

import org.json.JSONObject;

public final class JsonUtil {
    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key, String fallback) {
        return json == null ? fallback : json.optString(key, fallback);
    }
}
