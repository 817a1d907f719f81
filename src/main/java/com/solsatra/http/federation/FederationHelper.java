package com.solsatra.http.federation;

import com.solsatra.glads.AdManager;

/**
 * Told by the MIDlet's "federationInited" command that the federation's data is ready.
 */
public final class FederationHelper {
	/** The ads library starts with the federation's base URL, data centre and client id. */
	public static void notifyInited() {
		AdManager.init();
	}
}
