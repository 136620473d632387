/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it reports a failed authorization. */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
