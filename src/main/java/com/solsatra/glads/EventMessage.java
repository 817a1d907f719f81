package com.solsatra.glads;

/**
 * The tracking message under the name the event sender uses: json is the same object as content.
 */
public class EventMessage extends AdTimer {
	public org.json.JSONObject json = content;

	public EventMessage(int maxEvents) {
		super(maxEvents);
	}
}
