package com.brarilio.llpz.activity;

import com.brarilio.llpz.download.PageDownloadListener;

/**
 * Download listener of the help and web pages.
 */
final class WebDownloadListener extends PageDownloadListener {
	WebDownloadListener(WebActivity owner) {
	}
}
