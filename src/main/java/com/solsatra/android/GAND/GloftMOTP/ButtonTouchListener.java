/*
 * Tints the video close button while it is pressed and ends playback when a touch is released
 * inside it. ACTION_DOWN darkens the button. ACTION_MOVE keeps the tint only while the finger
 * stays inside. A release inside returns to the root layout and calls the page's errorCallback.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonTouchListener implements View.OnTouchListener
{
	private VideoPlayRunnable task;
	
	ButtonTouchListener(VideoPlayRunnable task)
	{
		this.task = task;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent paramMotionEvent)
	{
		boolean toReturn = false;
		float x = paramMotionEvent.getX();
		float y = paramMotionEvent.getY();
		// Other actions, such as a cancel, leave toReturn false, so they are not consumed.
		switch (paramMotionEvent.getAction())
		{
			case MotionEvent.ACTION_DOWN: {
				((ImageButton) view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
				toReturn = true;
				break;
			}
			case MotionEvent.ACTION_MOVE:
				// The coordinates are relative to the view; with width 200, x = 205 counts as
				// outside and clears the tint.
				if ((x < 0.0F) || (x > view.getWidth()) || (y < 0.0F) || (y > view.getHeight()))
				{
					((ImageButton) view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
					toReturn = true;
				} else {
					((ImageButton) view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
					toReturn = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if ((x < 0.0F) || (x > view.getWidth()) || (y < 0.0F) || (y > view.getHeight()))
				{
					((ImageButton) view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
					toReturn = true;
				} else {
					this.task.jsInterface.videos.isPlayingVideo = false;
					this.task.jsInterface.videos.setContentView(this.task.jsInterface.videos.rootLayout);
					// A callback named "onFail" gives "javascript:onFail()".
					this.task.jsInterface.videos.webView.loadUrl("javascript:" + this.task.errorCallback + "()");
					toReturn = true;
				}
				break;
		}
		
		return toReturn;
	}
}
