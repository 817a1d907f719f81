/*
 * Shows one alert dialog whose message and optional screen orientation come from the launching
 * intent's extras, then ends the activity when Back is pressed or when it pauses. The dialog,
 * message and orientation live in static fields, so every instance of this activity shares them.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

public class ActivityMessage extends Activity
{
	private static String warningMessage = null;
	private static AlertDialog dialog = null;
	private static String orientation = null;
	private Activity activity = null;
	byte[] k = {69, 88, 73, 84};
	
	public ActivityMessage()
	{
		super(); 
	}

	protected void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		activity = this;

		Intent message_intent = getIntent();
		Bundle bundle = message_intent.getExtras();
		warningMessage = bundle.getString("warning_message");
		// Any orientation value other than "portrait" selects sensor landscape; with no value the
		// requested orientation is left unchanged.
		if( (orientation = bundle.getString("orientation"))!=null )
		{
			if( orientation.compareTo("portrait")==0 )
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			else
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}

		} 
		try { 
				dialog = new AlertDialog.Builder(activity).create();
				dialog.setButton("OK",new RestartClickListener(this));
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				// Traite le bouton "BACK"
				
				dialog.setOnKeyListener(
					new DialogInterface.OnKeyListener() 
					{
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
						{
							// Back finishes the activity, but the listener returns false, so the
							// dialog still handles the key itself.
							if (keyCode == KeyEvent.KEYCODE_BACK) 
							{									  
								ActivityMessage.this.finish();
								ActivityMessage.this.onDestroy();  
							}
							
							return false;
						}
					});
			
				dialog.setMessage(warningMessage);
				
				// This turns cancelling back on after it was switched off above, so Back can also
				// dismiss the dialog.
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
				
				dialog.show(); 
				
			} catch( Exception e ) {
				e.printStackTrace();
			}
	}

	public void onResume()
	{
		super.onResume();

	}

	public void onPause()
	{
		super.onPause();
		// The static dialog is dismissed and cleared before finishing, so the next instance starts
		// with no dialog.
		if( dialog!=null )
		{
			dialog.dismiss();
			dialog = null;
		}
		finish();
		onDestroy();
	}

	public void onDestroy()
	{
		super.onDestroy();
	}
}
