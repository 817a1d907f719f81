/*
 * Returns a group to MODE_FIRST with no request and no caches, so a later update asks for ids
 * afresh.
 */
package com.solsatra.glads.cache;

final class ResetAction implements CompletionListener {


	ResetAction(CacheGroup group) {
	}

	@Override
	public final void onComplete(CacheGroup cG) {
		cG.state = ModeValues.MODE_FIRST;
		cG.request = null;
		cG.caches.clear();
	}
}
