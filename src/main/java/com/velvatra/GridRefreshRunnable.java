package com.velvatra;

/**
 * Shows newly loaded pictures in the picture grid, on the main thread.
 */
final class GridRefreshRunnable implements Runnable {
	private final DiyOfferAdDetailActivity activity;

	GridRefreshRunnable(DiyOfferAdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.gridAdapter.notifyDataSetChanged();
	}
}
