package com.brarilio.llpz;

import com.brarilio.llpz.download.PageDownloadListener;

/**
 * Download listener of a banner's page.
 */
final class BannerDownloadListener extends PageDownloadListener {
	BannerDownloadListener(BannerActivity owner) {
	}
}
