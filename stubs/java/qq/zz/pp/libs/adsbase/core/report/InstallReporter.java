/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): tells the offer wall's server which offered packages were installed.
 */
package qq.zz.pp.libs.adsbase.core.report;

import android.content.Context;

import java.util.List;

import qq.zz.pp.libs.adsbase.ad.model.AdPayload;
import qq.zz.pp.libs.adsbase.core.service.RequestUrlBuilder;
import qq.zz.pp.libs.common.net.HttpFetcher;

public final class InstallReporter {
    public static boolean reportInstalled(Context context, List packages) {
        StringBuilder names = new StringBuilder();
        for (Object each : packages) {
            names.append(names.length() == 0 ? "" : ",").append(each);
        }
        AdPayload payload = new AdPayload();
        payload.setClickUrl("http://ow.offerwall.example/install?pns=" + names);
        return HttpFetcher.fetch(context, RequestUrlBuilder.build(context, payload), null) != null;
    }
}
