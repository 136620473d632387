/*
 * Holds the download endpoint as a static, non-final string other code can read.
 */
package com.brarilio.llpz.constants;

public final class UrlConstants {
	public static String downloadUrl = "http://a.appserver.example/download.do";
}
