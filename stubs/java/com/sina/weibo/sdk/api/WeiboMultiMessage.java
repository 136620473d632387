/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it holds a post of text and picture. */
package com.sina.weibo.sdk.api;

public final class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
