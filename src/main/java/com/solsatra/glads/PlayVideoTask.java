/*
 * Builds a video layer on the UI thread and publishes it through GLAdFullScreen's static fields,
 * where the pause and resume code looks for it. run() does its work only once rootLayout is set.
 * When a poster is given, it sits behind the centred video as the container's background.
 */
package com.solsatra.glads;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * Plays the page's video over the full-screen ad on the UI thread: a tap opens the click link,
 * the end of the video calls the page back as the back key does.
 */
final class PlayVideoTask implements Runnable {
	private final GLAdFullScreen$JSInterface jsInterface;
	private final String videoUrl;
	private final String clickLink;
	private final Bitmap poster;

	PlayVideoTask(GLAdFullScreen$JSInterface jsInterface, String videoUrl, String callbackName,
			String clickLink, Bitmap poster) {
		this.jsInterface = jsInterface;
		this.videoUrl = videoUrl;
		this.clickLink = clickLink;
		this.poster = poster;
	}

	@Override
	public final void run() {
		// With no root layout there is nowhere to attach the video, so nothing is built and no
		// static field changes.
		if (GLAdFullScreen.rootLayout == null) {
			return;
		}
		RelativeLayout container = new RelativeLayout(jsInterface.context);
		VideoView video = new VideoView(jsInterface.context);
		if (poster != null) {
			container.setBackground(new BitmapDrawable(jsInterface.context.getResources(), poster));
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(video, params);
		// The end of the video runs the same static back-key handler the page uses, not a handler
		// tied to this task.
		video.setOnCompletionListener(mp -> GLAdFullScreen$JSInterface.handleBackKey());
		// With a null or empty link the video gets no click handler, so taps on it do nothing.
		if (clickLink != null && clickLink.length() > 0) {
			video.setOnClickListener(v -> jsInterface.context.startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse(clickLink))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
		}
		// The fields are set before the container is attached, so ResumeThread finds videoPlaying
		// true with videoView already set.
		GLAdFullScreen.videoContainer = container;
		GLAdFullScreen.videoView = video;
		GLAdFullScreen.videoPlaying = true;
		GLAdFullScreen.rootLayout.addView(container);
		video.setVideoURI(Uri.parse(videoUrl));
		video.start();
	}
}
