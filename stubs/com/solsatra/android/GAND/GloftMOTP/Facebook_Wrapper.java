// Stand-in for the Facebook sign-in screen the FACEBOOK commands open: no sign-in service here, so it closes at once, not signed in.
package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.os.Bundle;

public class Facebook_Wrapper extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
