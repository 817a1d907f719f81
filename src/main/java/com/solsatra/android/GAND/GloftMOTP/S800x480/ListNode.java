package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * One entry of a body's list of touching arbiters.
 */
public final class ListNode
{
	public Arbiter contact;
	public ListNode next;

	public ListNode(final Arbiter contact, final ListNode next)
	{
		this.contact = contact;
		this.next = next;
	}
}
