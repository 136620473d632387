/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the module and action that a request names.
 */
package qq.zz.pp.libs.util.http.request;

public final class RequestParams {
    String module;
    String action;

    public void setModule(String module) {
        this.module = module;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
