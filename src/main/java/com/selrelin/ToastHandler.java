/*
 * Handler that shows the string stored under "toast" in a message's data bundle as a long toast in
 * the service's context.
 */
package com.selrelin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
    final DevInitService service;
    
    ToastHandler(DevInitService service) {
        this.service = service;
    }

    // 弹窗提示
    @Override
    public final void handleMessage(Message msg) {
        Toast.makeText(service, msg.getData().getString("toast"), Toast.LENGTH_LONG).show();
    }
}
