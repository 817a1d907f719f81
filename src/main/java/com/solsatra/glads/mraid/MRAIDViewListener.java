/*
 * Receives an MRAIDView's page events: load finish, expand and close, a resize whose boolean
 * answer goes back to the page, visibility, and errors.
 */
package com.solsatra.glads.mraid;

import android.webkit.WebView;

public interface MRAIDViewListener {
	void mraidViewLoaded(MRAIDView mraidView);

	void mraidViewExpand(MRAIDView mraidView);

	void mraidViewClose(MRAIDView mraidView);

	boolean mraidViewResize(MRAIDView mraidView, int width, int height, int offsetX, int offsetY);

	void mraidViewVisibilityChanged(int visibility);

	void mraidViewReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
