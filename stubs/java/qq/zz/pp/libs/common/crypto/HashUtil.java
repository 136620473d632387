/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the MD5 digest of a text, in hex.
 */
package qq.zz.pp.libs.common.crypto;

import java.security.MessageDigest;

public final class HashUtil {
    public static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
