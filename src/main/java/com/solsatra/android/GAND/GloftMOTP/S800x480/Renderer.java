package com.solsatra.android.GAND.GloftMOTP.S800x480;

/**
 * Draws the level: fixtures draw themselves through it (Fixture.draw).
 */
public class Renderer
{
}
