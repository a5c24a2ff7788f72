package com.cy.xngame;

import android.content.Context;

import com.u8.sdk.log.Log;

/**
 * Logs every uncaught exception, then hands it to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {

	}

	public static CrashHandler getsInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// A second init keeps the handler found by the first, so a crash is never handed back here.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			// Kept before this handler replaces it, so every crash still reaches the handler
			// installed earlier; it is null when there was none.
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "uncaught exception in " + thread.getName() + " (" + context.getPackageName() + ")", ex);
		// With no earlier handler, the crash is only logged.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
