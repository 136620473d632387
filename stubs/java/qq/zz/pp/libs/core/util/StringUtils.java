/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): text checks.
 */
package qq.zz.pp.libs.core.util;

public final class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
