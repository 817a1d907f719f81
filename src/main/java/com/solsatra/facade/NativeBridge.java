/*
 * Static facade that forwards messages and lifecycle calls to one FocusManager held in a static
 * field. initialize must be called first, since the send, pause, resume and getStatus calls all
 * use that field; getState and sendTextStatic go straight to FocusManager's static methods and
 * need no setup.
 */
package com.solsatra.facade;

import com.solsatra.android.GAND.GloftMOTP.FocusManager;
import com.google.android.gms.common.api.internal.c;

public final class NativeBridge extends c
{
	private static NativeBridge s_ANMInstance = null;
	private static FocusManager s_JFM = null;

	protected NativeBridge()
	{
	}

	public static void sendObjects(int key, Object[] objs)
	{
		s_JFM.sendObjects(key, objs);
	}

	public static void sendStrings(int key, String[] strs)
	{
		s_JFM.sendStrings(key, strs);
	}

	public static void sendText(String text)
	{
		s_JFM.sendText(text);
	}

	public static void sendTextStatic(String text)
	{
		FocusManager.sendTextStatic(text);
	}

	// Creates the singleton and its FocusManager only on the first call
	public static NativeBridge initialize(String p1, String p2, String p3, String p4, String p5)
	{
		// Later calls ignore their five arguments and return the instance already created.
		if (s_ANMInstance == null)
		{
			s_ANMInstance = new NativeBridge();
			s_JFM = FocusManager.create(p1,p2,p3,p4,p5);
		}
		return s_ANMInstance;
	}

	public static int getState()
	{
		return FocusManager.getState();
	}

	public static void pause() {
        s_JFM.pause();
    }

    public static void resume() {
        s_JFM.resume();
    }

    public static int getStatus() {
        return s_JFM.getStatus();
    }

	public static NativeBridge getInstance()
	{
		return s_ANMInstance;
	}
}
