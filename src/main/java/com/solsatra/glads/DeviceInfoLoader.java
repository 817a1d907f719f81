/*
 * Copies the wrapper's user agent into AdManager.userAgent, keeping the old value when the lookup
 * throws.
 */
package com.solsatra.glads;

final class DeviceInfoLoader implements Runnable {
	@Override
	public final void run() {
		try {
			AdManager.userAgent = com.solsatra.android.wrapper.AppHelper.getUserAgent();
		} catch (Exception ex) {
		}

	}
}
