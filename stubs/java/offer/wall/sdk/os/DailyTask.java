/*
 * STAND-IN for a third-party offer wall's SDK (an ad service, not rebuilt): the listener of the
 * user's balance on that wall.
 */
package offer.wall.sdk.os;

public interface DailyTask {
    void onBalanceChanged(float balance);
}
