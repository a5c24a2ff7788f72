package com.u8.sdk.platform;

/**
 * Called when the user plugin has no exit of its own, so that the game shows its own.
 */
public interface U8ExitListener {

	/**
	 * U8Platform.exitSDK calls this on the main thread, also when no user plugin was built.
	 */
	public void onGameExit();
}
