package com.solsatra.android.GAND.GloftMOTP.S800x480;

import javax.microedition.midlet.MIDlet;

/**
 * The game's activity, the one Start hands on to: the MIDlet's lifecycle, keys and touches reach the
 * Engine canvas it makes current.
 */
public class GameMIDlet extends MIDlet
{
	@Override
	protected void startGame()
	{
		Engine engine = new Engine(this);
		gameDisplay = engine;
		javax.microedition.b.m.b(this).setCurrent(engine);
	}
}
