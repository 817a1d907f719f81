/*
 * Wraps an MRAIDView, acts as that view's listener, and turns its events into interstitial events
 * for one MRAIDInterstitialListener. The parent given to show() is remembered so that hide() can
 * remove the view and report it once. A second hide(), or a close before show(), does nothing.
 * Expand requests are ignored and resize requests are always refused.
 */
package com.solsatra.glads.mraid;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * An MRAID creative shown over a whole parent view: show() adds it, the creative's close (or
 * hide()) removes it, and the listener hears each step.
 */
public class MRAIDInterstitial implements MRAIDViewListener {
	public final MRAIDView view;
	private final MRAIDInterstitialListener listener;
	/**
	 * Null while the view is not shown; hide() tests this field.
	 */
	private ViewGroup parent = null;

	public MRAIDInterstitial(Context context, String baseUrl, String data, String[] supportedFeatures,
			MRAIDInterstitialListener listener, MRAIDNativeFeatureListener nativeListener) {
		// The listener is assigned before the view is built because the view starts loading in its
		// constructor, and its callbacks reach this listener.
		this.listener = listener;
		view = new MRAIDView(context, baseUrl, data, supportedFeatures, this, nativeListener);
	}

	public void show(ViewGroup parent) {
		this.parent = parent;
		parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listener.mraidInterstitialShow(this);
	}

	public void hide() {
		if (parent != null) {
			parent.removeView(view);
			parent = null;
			listener.mraidInterstitialHide(this);
		}
	}

	@Override
	public void mraidViewLoaded(MRAIDView mraidView) {
		listener.mraidInterstitialLoaded(this);
	}

	@Override
	public void mraidViewExpand(MRAIDView mraidView) {
	}

	@Override
	public void mraidViewClose(MRAIDView mraidView) {
		hide();
	}

	@Override
	public boolean mraidViewResize(MRAIDView mraidView, int width, int height, int offsetX, int offsetY) {
		// The page receives this false through mraidBridge.resize as a refusal.
		return false;
	}

	@Override
	public void mraidViewVisibilityChanged(int visibility) {
		listener.mraidInterstitialVisibilityChanged(this, visibility);
	}

	@Override
	public void mraidViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		listener.mraidInterstitialReceivedError(view, errorCode, description, failingUrl);
	}
}
