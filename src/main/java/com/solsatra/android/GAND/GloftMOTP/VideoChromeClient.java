package com.solsatra.android.GAND.GloftMOTP;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Returns true for every console message from the page, which consumes it; the constructor ignores
 * its argument.
 */
final class VideoChromeClient extends WebChromeClient
{
	VideoChromeClient(AdServerVideos adServerVideos)
	{
	}
	
	@Override
	public final boolean onConsoleMessage(ConsoleMessage cm)
	{
		return true;
	}
}
