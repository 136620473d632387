/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the session id and key that the offer list hands out.
 */
package qq.zz.pp.libs.adsbase.core.service.session;

public final class SessionKeys {
    private static String sessionId;
    private static String sessionKey;

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String value) {
        sessionId = value;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String value) {
        sessionKey = value;
    }
}
