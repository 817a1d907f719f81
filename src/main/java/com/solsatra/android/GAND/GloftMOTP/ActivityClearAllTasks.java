/*
 * An activity that closes itself: at creation if its intent has a true boolean flag, and otherwise
 * on its first pause.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityClearAllTasks extends Activity
{
	private byte[] k = {69, 88, 73, 84};

	public ActivityClearAllTasks()
	{
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent exitIntent = getIntent();
		// The extra's key is built from the bytes in k; a missing extra defaults to false, so the
		// activity stays until paused.
		if( exitIntent.getBooleanExtra( new String( k ), false) )
		{
			finish();
			onDestroy();
		}
	}

	public void onResume()
	{
		super.onResume();
	}

	public void onPause()
	{
		super.onPause();

		finish();
		onDestroy();
	}


	public void onDestroy()
	{
		super.onDestroy();

	}
}
