/*
 * Holds a fixed table of ten integer ids in a public array.
 */
package com.solsatra.glads;

public final class AdIds {
	public static final int[] ids = {
			219666, 219672, 165062, 209296, 209318, 219670, 219671, 229216, 222356, 222353
	};
}
