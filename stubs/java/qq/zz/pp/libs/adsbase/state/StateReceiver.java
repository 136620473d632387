/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the SDK's state receiver.
 */
package qq.zz.pp.libs.adsbase.state;

public final class StateReceiver {
    private static final StateReceiver instance = new StateReceiver();

    public static StateReceiver getInstance() {
        return instance;
    }
}
