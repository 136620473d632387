/* STAND-IN for the QQ SDK (the QQ app is not on this device): it shares to Qzone and answers as QQ does: the listener hears the user's choice. */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public final class QzoneShare {
    public QzoneShare(Context context, String token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (Tencent.userCancels) {
            listener.onCancel();
        } else {
            listener.onComplete(params.getString("targetUrl"));
        }
    }
}
