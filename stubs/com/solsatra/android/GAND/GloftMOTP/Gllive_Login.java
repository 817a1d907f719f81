// Stand-in for the GLLive sign-in screen the GLLIVE command opens: no sign-in service here, so it closes at once, not signed in.
package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.os.Bundle;

public class Gllive_Login extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
