package com.brarilio.llpz;

import android.os.Handler;
import android.os.Message;

/**
 * 将收到的消息转交给 {@link BaseActivity} 处理
 *
 */
final class BaseActivityHandler extends Handler {
    /**
     * The activity.
     */
    final BaseActivity activity;

    /**
     * Instantiates a new base activity handler.
     *
     * @param mainActivity the activity
     */
    BaseActivityHandler(BaseActivity mainActivity) {
        // The implicit Handler() binds to the constructing thread's looper, which must exist.
        activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Every message goes to the activity, whatever its what value.
        activity.handleMessage(msg);
    }
}
