/*
 * Holds an owner, two index pairs, a first index and a count. firstIndex starts at
 * Integer.MAX_VALUE, which isSet treats as unset.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class ContactState
{
	public ContactState()
	{
		int[] indexA = lowerBounds;
		lowerBounds[1] = 0;
		indexA[0] = 0;
		int[] indexB = upperBounds;
		upperBounds[1] = 0;
		indexB[0] = 0;
		firstIndex = Integer.MAX_VALUE;
		count = 0;
	}

	public final boolean isSet()
	{
		return firstIndex != Integer.MAX_VALUE;
	}

	Object owner;
	public int[] lowerBounds = new int[2];
	public int[] upperBounds = new int[2];
	int firstIndex;
	int count;
}
