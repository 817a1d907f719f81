package com.solsatra.android.GAND.GloftMOTP;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.solsatra.android.wrapper.AppHelper;
import javax.microedition.midlet.MIDlet;

/**
 * On a dialog click, destroys the current MIDlet, waits 500 ms and destroys it again on SDK below
 * 15. It then starts ActivityClearAllTasks with fixed flags and a boolean extra. Failures are
 * ignored; after a further 500 ms, exitApp always runs.
 */
final class RestartClickListener implements DialogInterface.OnClickListener
{
	private ActivityMessage activityMessage;
	
	RestartClickListener(ActivityMessage activityMessage)
	{
		this.activityMessage = activityMessage;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		try
		{
			MIDlet.currentMidlet.destroyApp();
			if (Build.VERSION.SDK_INT < 15)
				try
				{
					Thread.sleep(500L);
					MIDlet.currentMidlet.destroyApp();
				}
				catch (Exception e)
				{
				}
			Intent localIntent = new Intent(AppHelper.getContext(), ActivityClearAllTasks.class);
			localIntent.addFlags(276856832);
			localIntent.putExtra(new String(this.activityMessage.k), true);
			AppHelper.getContext().startActivity(localIntent);
		}
		catch (Exception localException)
		{
		}
		try
		{
			Thread.sleep(500L);
		}
		catch (Exception localException)
		{
		}
		MIDlet.currentMidlet.exitApp();
	}
}
