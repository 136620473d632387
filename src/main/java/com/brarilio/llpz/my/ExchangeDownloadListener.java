package com.brarilio.llpz.my;

import com.brarilio.llpz.download.PageDownloadListener;

/**
 * Download listener of the exchange records page.
 */
final class ExchangeDownloadListener extends PageDownloadListener {
	ExchangeDownloadListener(NewExchangeListActivity owner) {
	}
}
