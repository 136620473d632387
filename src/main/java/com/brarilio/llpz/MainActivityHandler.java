/*
 * Applies UI updates to MainActivity from messages posted to its queue, choosing the work by
 * msg.what. Code 0 shows a notification that opens MainActivity, and 1 records a count and shows
 * or hides getMoneyNotice. Codes 2 and 4 show the network title bar, while 3 hides it and
 * dispatches 12288 through MessageDispatcher. Any other code does nothing.
 */
package com.brarilio.llpz;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarilio.llpz.ui.PageDelegate;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.MessageDispatcher;
import com.brarilio.llpz.util.NotificationHelper;

/**
 * 用于以异步的消息队列方式来更新主界面 {@link MainActivity} 的状态
 *
 */
final class MainActivityHandler extends Handler {
    /**
     * The Activity.
     */
    final MainActivity activity;

    /**
     * Instantiates a new main activity handler.
     *
     * @param mainActivity the main activity
     */
    MainActivityHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        int messageType = msg.what;
        switch (messageType) {
            case 0:
                NotificationHelper.showNotificationWithClass(activity,
                        "请继续支持示例应用", "谢谢您的分享",
                        "请继续支持示例应用", MainActivity.class);
                break;
            case 1:
                // msg.obj must be an Integer here, because unboxing null throws
                // NullPointerException and any other type throws ClassCastException. The count is
                // also stored as a string in AppConfig's shareUrl, so 3 becomes "3".
                int newCount = (Integer) msg.obj;
                AppConfig.getInstance().setShareUrl(String.valueOf(newCount));
                // A count of zero hides the notice. For any other count the text is set, and the
                // notice becomes visible only when AppUtils.shouldShowAd allows it.
                if (newCount == 0) {
                    activity.getMoneyNotice.setVisibility(View.GONE);
                } else {
                    activity.getMoneyText.setText("赚流量");

                    if (AppUtils.shouldShowAd(activity)) {
                        activity.getMoneyNotice.setVisibility(View.VISIBLE);
                    } else {
                        activity.getMoneyNotice.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                // Code 2 is the value NetworkChangeReceiver passes to postMessage when no network
                // is connected.
                activity.netTitleBar.setVisibility(View.VISIBLE);
                if (activity.pageDelegate != null) {
                    PageDelegate pageDelegate = activity.pageDelegate;
                }
                break;
            case 3:
                activity.netTitleBar.setVisibility(View.INVISIBLE);
                if (activity.pageDelegate != null) {
                    PageDelegate pageDelegate = activity.pageDelegate;
                }
                // Code 3 comes from NetworkChangeReceiver when a network is connected; 12288 is
                // dispatched after the bar has been hidden.
                MessageDispatcher.getInstance().dispatchMessage(12288);
                break;
            case 4:
                activity.netTitleBar.setVisibility(View.VISIBLE);
                if (activity.pageDelegate != null) {
                    PageDelegate pageDelegate = activity.pageDelegate;
                }
                break;
        }
    }
}
