/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it hands the authorization's outcome to this listener. */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException exception);
}
