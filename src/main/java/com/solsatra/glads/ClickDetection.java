/*
 * Holder of click-tracking fields with their defaults; it has no methods. The instance initializer
 * runs before the empty constructor body, emptying the event vector, setting both dates to null
 * and the source to an empty string.
 */
package com.solsatra.glads;

import java.util.Date;
import java.util.Vector;

public final class ClickDetection {

	Vector clickEvents = new Vector();

	public boolean clickable = false;

	private boolean detectionEnabled = true;
	private boolean afterClickPending = false;
	private int timeoutMs = 1000;
	private int delayMs = 100;
	public String clickUrl = "";
	String afterClickKey = "glftAfterClickDetection";

	public String clickTag = "";
	private Date clickTime;
	public String clickType = "none";
	Date lastClickDate;
	String clickSource;

	public ClickDetection() {
	}

	{
		clickEvents.clear();
		clickTime = null;
		lastClickDate = null;
		clickSource = "";
	}
}
