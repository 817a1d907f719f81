// Stand-in for the GLLive web sign-in screen the GLLIVE_HTML5 commands open: no sign-in service here, so it closes at once, not signed in.
package com.solsatra.android.GAND.GloftMOTP.GLiveHTML;

import android.app.Activity;
import android.os.Bundle;

public class GLLiveActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
