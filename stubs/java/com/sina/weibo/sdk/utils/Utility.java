/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it makes ids for shared objects. */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
