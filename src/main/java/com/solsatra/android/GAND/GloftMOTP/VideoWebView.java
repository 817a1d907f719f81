/*
 * A WebView that sends the A, B, X, Y, Start, Select, R1 and L1 gamepad keys to
 * AdServerVideos.onKeyDown and onKeyUp. It returns true for those keys so the WebView does not
 * handle them. All other keys get the default WebView dispatch.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class VideoWebView extends WebView
{
	private AdServerVideos videos;
	
	public VideoWebView(AdServerVideos videos, Context paramContext)
	{
		super(paramContext);
		this.videos = videos;
	}
	
	@Override
	public final boolean dispatchKeyEventPreIme(KeyEvent paramKeyEvent)
	{
		boolean toReturn = true;
		switch (paramKeyEvent.getKeyCode())
		{
			default: {
				toReturn = super.dispatchKeyEventPreIme(paramKeyEvent);
				break;
			}
			case KeyEvent.KEYCODE_BUTTON_A:
			case KeyEvent.KEYCODE_BUTTON_B:
			case KeyEvent.KEYCODE_BUTTON_X:
			case KeyEvent.KEYCODE_BUTTON_Y:
			case KeyEvent.KEYCODE_BUTTON_START:
			case KeyEvent.KEYCODE_BUTTON_SELECT:
			case KeyEvent.KEYCODE_BUTTON_R1:
			case KeyEvent.KEYCODE_BUTTON_L1: {
				// For these keys, actions other than down and up are not forwarded but still
				// return true.
				if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					this.videos.onKeyDown(paramKeyEvent.getKeyCode(), paramKeyEvent);
				} else if (paramKeyEvent.getAction() == KeyEvent.ACTION_UP) {
					this.videos.onKeyUp(paramKeyEvent.getKeyCode(), paramKeyEvent);
				}
				break;
			}
		}
		return toReturn;
	}
}
