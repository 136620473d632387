package com.brarilio.llpz.account;

import com.brarilio.llpz.download.PageDownloadListener;

/**
 * Download listener of the task list page.
 */
final class NewTaskDownloadListener extends PageDownloadListener {
	NewTaskDownloadListener(NewTaskWebView owner) {
	}
}
