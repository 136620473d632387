/* STAND-IN for the QQ SDK (the QQ app is not on this device): it hands QQ's answer to this listener. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
