package com.brarilio.llpz.exchange;

import com.brarilio.llpz.download.PageDownloadListener;

/**
 * Download listener of the exchange tab's page.
 */
final class CashDownloadListener extends PageDownloadListener {
	CashDownloadListener(NewCashFragment owner) {
	}
}
