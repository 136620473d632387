/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the address of a request to the offer wall's server, with the device and the session.
 */
package qq.zz.pp.libs.adsbase.core.service;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;

import qq.zz.pp.libs.adsbase.ad.model.AdPayload;

public final class RequestUrlBuilder {
    public static String build(Context context, AdPayload payload) {
        StringBuilder url = new StringBuilder(payload.getClickUrl());
        url.append(url.indexOf("?") < 0 ? '?' : '&').append(query(context));
        url.append("&t=").append(payload.getAdType());
        if (payload.getSessionId() != null) {
            url.append("&sid=").append(encode(payload.getSessionId()));
        }
        if (payload.getSessionKey() != null) {
            url.append("&skey=").append(encode(payload.getSessionKey()));
        }
        return url.toString();
    }

    /** The device and app that every request names. */
    public static String query(Context context) {
        return "device_id=" + encode(deviceId(context)) + "&app=" + encode(context.getPackageName());
    }

    private static String deviceId(Context context) {
        String id = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = telephony == null ? null : telephony.getDeviceId();
        } catch (Exception e) {
            id = null;
        }
        return id == null || id.length() == 0 || id.equals("000000000000000") || id.equals("0") ? "emulator0000000" : id.toLowerCase();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
