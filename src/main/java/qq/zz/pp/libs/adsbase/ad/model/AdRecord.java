/*
 * Bundles the runtime record of one ad: the provider that served it, its payload, placement,
 * creative and session ids, a token, a timestamp, a numeric status, enabled and ready flags and
 * the last error. It holds plain fields with accessors and no logic of its own. enabled starts
 * true and ready starts false.
 */
package qq.zz.pp.libs.adsbase.ad.model;

import qq.zz.pp.libs.adsbase.core.provider.AdProvider;

public final class AdRecord {
    private AdProvider provider;
    private AdPayload payload;
    private String placementId;
    private String creativeId;
    private String sessionId;
    private long timestamp;
    private int status;
    private String token;
    /**
     * New records are enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;
    private boolean ready;
    private String lastError;

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setToken(String value) {
        token = value;
    }

    public final void setTimestamp(long value) {
        timestamp = value;
    }

    public final void setProvider(AdProvider adProvider) {
        provider = adProvider;
    }

    public final void setPayload(AdPayload adPayload) {
        payload = adPayload;
    }

    public final String getToken() {
        return token;
    }

    public final void setReady(boolean value) {
        ready = value;
    }

    public final void setPlacementId(String value) {
        placementId = value;
    }

    public final String getPlacementId() {
        return placementId;
    }

    public final void setCreativeId(String value) {
        creativeId = value;
    }

    public final String getCreativeId() {
        return creativeId;
    }

    public final void setSessionId(String value) {
        sessionId = value;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setStatus(int value) {
        status = value;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final void setLastError(String value) {
        lastError = value;
    }

    public final boolean isReady() {
        return ready;
    }

    public final AdProvider getProvider() {
        return provider;
    }

    public final AdPayload getPayload() {
        return payload;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String toString() {
        // Delegates to Object.toString, so the output is the class name and identity hash, not the
        // field values.
        return super.toString();
    }
}
