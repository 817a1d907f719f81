/*
 * Wraps a Vector: add appends to the end and get reads by position, so items keep their insertion
 * order.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.util.Vector;

/**
 * A growable list of objects.
 */
public class ObjectList
{
	public final Vector items = new Vector();

	public final void add(final Object item)
	{
		items.addElement(item);
	}

	public final Object get(final int index)
	{
		return items.elementAt(index);
	}
}
