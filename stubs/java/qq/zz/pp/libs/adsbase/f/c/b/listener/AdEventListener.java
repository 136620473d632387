/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): a listener of package events (3 installed, 13 activated, 4 removed).
 */
package qq.zz.pp.libs.adsbase.f.c.b.listener;

public interface AdEventListener {
    void onAdEvent(String packageName, int what);
}
