/*
 * Receives parsed message lists from MessageListCallback and stores them through the helper before
 * running the optional follow-up. On error nothing is stored.
 */
package com.brarilio.llpz.api;

import android.content.Context;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.NewsListBean;
import com.brarilio.llpz.util.MessageDbHelper;

final class MessageCacheCallback implements ResultCallback {

    private final MessageDbHelper dbHelper;
    private final Context context;
    private final Runnable then;

    MessageCacheCallback(MessageDbHelper dbHelper, Context context, Runnable then) {
        this.dbHelper = dbHelper;
        this.context = context;
        this.then = then;
    }

    @Override
    public final void onSuccess(Object data) {
        NewsListBean newsBean = (NewsListBean) data;
        dbHelper.saveMessages(context, newsBean);
        if (then != null) {
            then.run();
        }
    }

    @Override
    public final void onError(ApiException exception) {
        // then still runs on failure, so a caller waiting on it is released either way.
        if (then != null) {
            then.run();
        }
    }
}
