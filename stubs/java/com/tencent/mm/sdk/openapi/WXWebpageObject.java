/* STAND-IN for the WeChat SDK (the WeChat app is not on this device): it holds a shared page's address. */
package com.tencent.mm.sdk.openapi;

public final class WXWebpageObject {
    public String webpageUrl;
}
