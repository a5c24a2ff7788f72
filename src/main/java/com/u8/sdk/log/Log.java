package com.u8.sdk.log;

/**
 * The plugin layer's log, written to android.util.Log.
 */
public class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable e) {
		// The throwable is passed so its stack trace is logged too.
		android.util.Log.e(tag, msg, e);
	}
}
