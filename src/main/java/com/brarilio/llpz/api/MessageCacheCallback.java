package com.brarilio.llpz.api;

import android.content.Context;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.NewsListBean;
import com.brarilio.llpz.util.MessageDbHelper;

final class MessageCacheCallback implements ResultCallback {

    private final MessageDbHelper dbHelper;
    private final Context context;

    MessageCacheCallback(MessageDbHelper dbHelper, Context context) {
        this.dbHelper = dbHelper;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object data) {
        NewsListBean newsBean = (NewsListBean) data;
        dbHelper.saveMessages(context, newsBean);
    }

    @Override
    public final void onError(ApiException exception) {
    }
}
