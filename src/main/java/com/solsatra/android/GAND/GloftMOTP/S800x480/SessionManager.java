/*
 * Lazily creates and returns one shared SessionManager. Its constructor starts with a null session
 * id and creates a Config.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

import java.util.Vector;

public final class SessionManager
{
	// This class implements the singleton design pattern.
	private static SessionManager instance = null;

	private String sessionId;

	public static final SessionManager getInstance()
	{
		if (instance == null)
		{
			instance = new SessionManager();
		}

		return instance;
	}

	public static final void init()
	{
	}

	public SessionManager()
	{
		new Vector();
		sessionId = null;
		new Config();
	}
}
