/*
 * Static integer ids; MRAIDFullScreen passes errorMessageId to AdManager.notifyFullScreenLoaded on
 * an error.
 */
package com.solsatra.glads;

final class ErrorIds {
	public static int errorMessageId = 209321;
	public static int loadFailedId = 207956;
	public static int closeButtonId = 212346;
	public static int retryId = 207955;
}
