package com.solsatra.android.GAND.GloftMOTP.S800x480;

import android.content.Context;

import javax.microedition.b.q;

/**
 * The drawing library the sprites use, over the J2ME graphics of the canvas.
 */
public class GLLib extends javax.microedition.b.c
{
	public static GLLib canvas;
	public static q graphics;

	public GLLib(Context context)
	{
		super(context);
		canvas = this;
	}

	protected void paint(q g)
	{
	}
}
