/* STAND-IN for the QQ SDK (the QQ app is not on this device): it describes a failed share. */
package com.tencent.tauth;

public final class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
