/*
 * Static float helpers that wrap java.lang.Math and primitive casts, plus a four-slot counter
 * array that resetCounters sets back to zero.
 */
package com.solsatra.android.GAND.GloftMOTP.S800x480;

public final class MathUtil {
	private static String OP_NAMES[] = {"Add","Sub","Mul","Div"};
	private static long counters[] = new long[4];

	public static float toScalar(float value) {
		// Returns its argument unchanged.
		return value;
	}
	
	public static int floatToInt(float value) {
		// The cast truncates toward zero: 2.7f gives 2, -2.7f gives -2, and NaN gives 0.
		return (int)(value);
	}
	
	public static int floatToIntAlt(float value) {
		// Same conversion as floatToInt.
		return (int)value;
	}
	
	public static float intToFloat(int value) {
		return (float)value;
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static void resetCounters() {
		for (int i = 0; i < counters.length; i++) {
			counters[i] = 0;
		}
	}

	public static float pi() {
		return (float)Math.PI;
	}

	public static float sin(float a) {
		return (float) Math.sin(a);
	}

	public static float cos(float a) {
		return (float) Math.cos(a);
	}
}
