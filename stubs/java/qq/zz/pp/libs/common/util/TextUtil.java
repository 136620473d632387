/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): text checks.
 */
package qq.zz.pp.libs.common.util;

public final class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String nullIfEmpty(String text) {
        return isEmpty(text) ? null : text;
    }
}
