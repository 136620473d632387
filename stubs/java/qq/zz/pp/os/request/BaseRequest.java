/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the offer list request: a GET of the offer wall's list with the device, the count and the mode; subclasses hear its steps.
 */
package qq.zz.pp.os.request;

import android.content.Context;

import qq.zz.pp.libs.adsbase.ad.model.AdPayload;
import qq.zz.pp.libs.adsbase.core.service.RequestUrlBuilder;
import qq.zz.pp.libs.common.net.HttpFetcher;

public abstract class BaseRequest {
    protected final Context context;
    private final int maxCount;
    private final int select;
    private final int into;
    private int status;

    protected BaseRequest(Context context, int version, int maxCount, int select, int page, int into, int flag) {
        this.context = context;
        this.maxCount = maxCount;
        this.select = select;
        this.into = into;
    }

    /** The list's JSON text, or null when the server could not be reached. */
    protected final String requestContent() {
        onStart();
        AdPayload payload = new AdPayload();
        payload.setClickUrl("http://ow.offerwall.example/list?max=" + maxCount + "&select=" + select + "&into=" + into);
        String result = HttpFetcher.fetch(context, RequestUrlBuilder.build(context, payload), null);
        status = result == null ? -1 : 0;
        if (result == null) {
            onCancel();
        } else {
            onResult(result);
        }
        onComplete();
        return result;
    }

    public final int getStatus() {
        return status;
    }

    protected abstract void onStart();

    protected abstract void onCancel();

    protected abstract void onComplete();

    protected abstract void onResult(String value);
}
