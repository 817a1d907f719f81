/*
 * Parses a VAST XML string with a pull parser, keeping the first MediaFile URL, the last
 * ClickThrough URL, and every Tracking URL grouped by its event attribute. loadVideoWithData must
 * run before play(): it reports vastReady or one error code, and play() uses the stored media URL.
 * play() attaches a full-size VideoView to the ad view and tracks start. Completion tracks
 * complete, and either completion or a playback error closes the video. close() removes the video,
 * tracks close, and tells the listener.
 */
package com.solsatra.glads.vast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.solsatra.glads.AdManager;
import com.solsatra.glads.VASTFullScreen;
import com.solsatra.glads.vast.model.TRACKING_EVENTS_TYPE;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Plays a VAST ad: the document's first MediaFile over the ad view, its ClickThrough on a tap,
 * and its Tracking URLs fetched as each event happens.
 */
public class VASTPlayer {
	public interface VASTPlayerListener {
		void vastReady();

		void vastError(int error);

		void vastClosed();
	}

	/** VAST error codes: the document cannot be parsed, it holds no media file. */
	public static final int ERROR_XML_PARSE = 100;
	public static final int ERROR_NO_MEDIA = 403;

	private final Context context;
	private final VASTPlayerListener listener;
	/**
	 * Only events named in TRACKING_EVENTS_TYPE get a list; one event can hold several URLs, kept
	 * in document order.
	 */
	private final Map<TRACKING_EVENTS_TYPE, List<String>> tracking = new EnumMap<TRACKING_EVENTS_TYPE, List<String>>(TRACKING_EVENTS_TYPE.class);
	private String mediaUrl = null;
	private String clickThrough = null;
	private VideoView video = null;

	public VASTPlayer(Context context, VASTPlayerListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void loadVideoWithData(String xml) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(xml));
			// Holds the event attribute of the latest Tracking tag. It must be read while the
			// parser is still on the start tag, before nextText moves past it.
			String event = null;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if (name.equals("Tracking")) {
					event = parser.getAttributeValue(null, "event");
				}
				if (name.equals("MediaFile") || name.equals("ClickThrough") || name.equals("Tracking")) {
					// nextText returns the element's text and leaves the parser on the end tag. An
					// element that contains child tags makes it throw, which ends parsing with
					// ERROR_XML_PARSE.
					String text = parser.nextText().trim();
					// With two MediaFile elements the first URL is kept, while each later
					// ClickThrough overwrites the one before it.
					if (name.equals("MediaFile") && mediaUrl == null) {
						mediaUrl = text;
					} else if (name.equals("ClickThrough")) {
						clickThrough = text;
					} else if (name.equals("Tracking")) {
						addTracking(event, text);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a null xml string, reports a parse error and skips the media
			// check; tracking entries already read stay in the map.
			listener.vastError(ERROR_XML_PARSE);
			return;
		}
		if (mediaUrl == null || mediaUrl.length() == 0) {
			listener.vastError(ERROR_NO_MEDIA);
		} else {
			listener.vastReady();
		}
	}

	private void addTracking(String event, String url) {
		// The attribute is matched exactly against the enum names, so "start" is kept, while
		// "Start", "midpoint" or a missing attribute is dropped.
		for (TRACKING_EVENTS_TYPE type : TRACKING_EVENTS_TYPE.values()) {
			if (type.name().equals(event)) {
				if (!tracking.containsKey(type)) {
					tracking.put(type, new ArrayList<String>());
				}
				tracking.get(type).add(url);
			}
		}
	}

	public void play() {
		video = new VideoView(context);
		// complete is tracked before close() so both events are reported, in that order.
		video.setOnCompletionListener(mp -> {
			track(TRACKING_EVENTS_TYPE.complete);
			close();
		});
		// Returning true marks the error as handled, so VideoView shows no error dialog and does
		// not call the completion listener.
		video.setOnErrorListener((mp, what, extra) -> {
			close();
			return true;
		});
		if (clickThrough != null) {
			video.setOnClickListener(v -> context.startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse(clickThrough)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
		}
		AdManager.getAdView().addView(video, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		video.setVideoURI(Uri.parse(mediaUrl));
		video.start();
		// start is tracked as soon as playback is requested, before any frame is shown.
		track(TRACKING_EVENTS_TYPE.start);
	}

	/** Stops and removes the video; nothing happens when none plays. */
	public void close() {
		if (video == null) {
			return;
		}
		video.stopPlayback();
		((ViewGroup) video.getParent()).removeView(video);
		// video is cleared before the listener is called, so a nested or repeated close() returns
		// at once.
		video = null;
		track(TRACKING_EVENTS_TYPE.close);
		listener.vastClosed();
	}

	/**
	 * Every event is reported to VASTFullScreen. The document's URLs for that event are then
	 * requested on one new thread per call, in order, with failures ignored.
	 */
	private void track(TRACKING_EVENTS_TYPE type) {
		VASTFullScreen.trackEvent(type);
		final List<String> urls = tracking.get(type);
		if (urls != null) {
			new Thread() {
				@Override
				public void run() {
					for (String url : urls) {
						HttpURLConnection connection = null;
						try {
							connection = (HttpURLConnection) new URL(url).openConnection();
							// getResponseCode sends the request; the body is never read.
							connection.getResponseCode();
						} catch (Exception e) {
						} finally {
							if (connection != null) {
								connection.disconnect();
							}
						}
					}
				}
			}.start();
		}
	}
}
