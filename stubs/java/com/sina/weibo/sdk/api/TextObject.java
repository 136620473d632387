/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it holds a post's text. */
package com.sina.weibo.sdk.api;

public final class TextObject {
    public String text;
}
