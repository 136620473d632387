/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): a type that the SDK's display-ad models hold; nothing here uses its members.
 */
package qq.zz.pp.libs.adsbase.core.provider;

public class AdProvider {
}
