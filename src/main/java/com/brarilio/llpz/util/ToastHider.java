/*
 * Cancels ToastUtil's shared toast when ToastUtil runs it after a toast's display time.
 */
package com.brarilio.llpz.util;

final class ToastHider implements Runnable {
    @Override
    public void run() {
        ToastUtil.toast.cancel();
    }
}
