/*
 * User plugin that starts the channel SDK when it is constructed. It passes login, custom login,
 * logout, exit and role-data submission on to the TianyouSDK singleton.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class TianyouUser extends U8UserAdapter {

	private String[] supportedMethods = new String[]{ 
			"login",
			 "loginCustom",
			"submitExtraData",
			 "logout",
			 "exit"		
	};
	
	/** Built by PluginFactory at U8SDK init; starts the channel SDK. */
	public TianyouUser(Activity context) {
		TianyouSDK.getInstance().initSDK();
	}
	
	@Override
	public void login() {
		TianyouSDK.getInstance().login();
	}

	@Override
	public void loginCustom(String customData) {
		TianyouSDK.getInstance().loginCustom(customData);
	}

	@Override
	public void exit() {
		TianyouSDK.getInstance().exitSDK();
		
	}

	@Override
	public void logout() {
		TianyouSDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		TianyouSDK.getInstance().submitExtraData(data);
	}

	@Override
	public boolean isSupportMethod(String method) {
		// Only the five names in supportedMethods are reported as supported, checked through the
		// utility contain method on that array.
		return Arrays.contain(supportedMethods, method);
	}

}
