package com.u8.sdk.platform;

import com.u8.sdk.verify.UToken;

/**
 * Receives every result of the plugin layer for the game.
 */
public interface U8InitListener {

	public void onInitResult(int code, String msg);

	/**
	 * code is 4 for success or 5 for failure, and on failure the token holds only a message.
	 */
	public void onLoginResult(int code, UToken token);

	public void onSwitchAccount(UToken token);

	public void onLogout();

	public void onPayResult(int code, String msg);

	public void onPluginResult(int code, String msg);
}
