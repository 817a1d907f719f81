/*
 * Queued by CacheGroup.checkRefresh; its callback makes the given group request its ids again.
 */
package com.solsatra.glads.cache;

final class RefreshAction implements FailureListener {

	RefreshAction(CacheGroup group) {
	}

	@Override
	public final void onFailure(CacheGroup cG) {
		cG.refresh();
	}
}
