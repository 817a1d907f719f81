/*
 * Lists the two kinds of ad: a banner and a full-screen ad.
 */
package com.solsatra.glads;

public enum AdType {
	Banner, FullScreen
}
