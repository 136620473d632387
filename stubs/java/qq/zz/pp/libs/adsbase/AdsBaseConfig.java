/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's configured download tip.
 */
package qq.zz.pp.libs.adsbase;

public final class AdsBaseConfig {
    public static String getDownloadTipText() {
        return "";
    }
}
