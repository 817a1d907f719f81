/*
 * A final subclass of AutoUpdater whose constructor only calls the parent's.
 */
package com.solsatra.core;

import com.solsatra.android.GAND.GloftMOTP.AutoUpdater;

public final class CoreModule extends AutoUpdater
{
	public CoreModule ()
	{

		super ();
	}
}
