/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): text checks.
 */
package qq.zz.pp.libs.util.text;

public final class StringHelper {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
