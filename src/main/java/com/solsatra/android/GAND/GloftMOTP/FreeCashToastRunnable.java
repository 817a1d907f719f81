/*
 * Reports on the UI whether AdManager.validityOk is set. It shows a toast, then either shows the
 * button or hides it with GONE, which also drops it from the layout.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.view.View;
import android.widget.Toast;

final class FreeCashToastRunnable implements Runnable
{
	private WaitForResultTask freeCashHolder;
	
	FreeCashToastRunnable(WaitForResultTask freeCashHolder)
	{
		this.freeCashHolder = freeCashHolder;
	}
	
	@Override
	public final void run()
	{
		if (AdManager.validityOk)
		{
			Toast.makeText(this.freeCashHolder.activity, "Free cash available.", Toast.LENGTH_SHORT).show();
			this.freeCashHolder.button.setVisibility(View.VISIBLE);
			return;
		}
		Toast.makeText(this.freeCashHolder.activity, "No free cash available.", Toast.LENGTH_SHORT).show();
		this.freeCashHolder.button.setVisibility(View.GONE);
	}
}
