/*
 * STAND-IN for the obfuscated image-loading library's load info: the image's address.
 */
package com.b.a.a;

public final class c_2 {
    public final String uri;

    public c_2(String uri) {
        this.uri = uri;
    }
}
