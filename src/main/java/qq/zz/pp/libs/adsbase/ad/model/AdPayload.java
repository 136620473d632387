/*
 * Holds the content of one fetched ad (title, description, image and click URLs, type, JSON extras
 * and session identifiers) and converts it to and from a compact JSON string. The text setters
 * turn empty strings into null, and isValid relies on that when it requires title, description and
 * image URL. toJson and fromJson share the one-letter keys a to f, so both must change together,
 * and session id and key are not part of that JSON.
 */
package qq.zz.pp.libs.adsbase.ad.model;

import org.json.JSONObject;

import qq.zz.pp.libs.common.util.JsonUtil;
import qq.zz.pp.libs.common.util.TextUtil;

public final class AdPayload {
    private String title;
    private String description;
    private String imageUrl;
    private String clickUrl;
    private int adType;
    private JSONObject extras;
    private String sessionId;
    private String sessionKey;

    public final void setTitle(String value) {
        title = TextUtil.nullIfEmpty(value);
    }

    public final void setImageUrl(String value) {
        imageUrl = TextUtil.nullIfEmpty(value);
    }

    public final void setDescription(String value) {
        description = TextUtil.nullIfEmpty(value);
    }

    public final void setClickUrl(String value) {
        clickUrl = TextUtil.nullIfEmpty(value);
    }

    public final void setExtras(JSONObject json) {
        extras = json;
    }

    public final void setSessionId(String value) {
        sessionId = value;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionKey(String value) {
        sessionKey = value;
    }

    public final String getSessionKey() {
        return sessionKey;
    }

    public final void setAdType(int value) {
        adType = value;
    }

    public final String getClickUrl() {
        // Returns "" rather than null when no click URL is set.
        return TextUtil.isEmpty(clickUrl) ? "" : clickUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final int getAdType() {
        return adType;
    }

    public final boolean isValid() {
        if (title == null || description == null || imageUrl == null) {
            return false;
        }
        return true;
    }

    public final String getDescription() {
        return description;
    }

    public final JSONObject getExtras() {
        return extras;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getExtraValue(int i) {
        try {
            if (extras != null) {
                JSONObject json = extras;
                // Extras are keyed by the decimal form of the index, so 3 looks up key "3"; null
                // comes back only when extras is null or the lookup throws.
                String key = i + "";
                String fallback = "";
                return JsonUtil.getString(json, key, fallback);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final String toJson() {
        try {
            JSONObject json = new JSONObject();
            String clickUrlKey = "a";
            json.put(clickUrlKey, clickUrl);
            String descriptionKey = "b";
            json.put(descriptionKey, description);
            String titleKey = "c";
            json.put(titleKey, title);
            String imageUrlKey = "d";
            json.put(imageUrlKey, imageUrl);
            String adTypeKey = "e";
            json.put(adTypeKey, adType);
            if (extras != null) {
                // Extras are written as a nested string, not a nested object, and fromJson parses
                // that string back.
                json.put("f", extras.toString());
            }
            return json.toString();
        } catch (Throwable error) {
            error.printStackTrace();
            return null;
        }
    }

    public final void fromJson(String value) {
        try {
            // Fields are assigned in order and the first exception stops the rest. A string
            // without "e" updates the click URL, description, title and image URL but keeps the
            // old type and extras. These assignments skip the empty-to-null step of the setters.
            JSONObject json = new JSONObject(value);
            clickUrl = json.optString("a", null);
            description = json.getString("b");
            title = json.getString("c");
            imageUrl = json.getString("d");
            adType = json.getInt("e");
            extras = JsonUtil.parse(json.getString("f"));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
