package com.u8.sdk.plugin;

import com.u8.sdk.IUser;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

/**
 * Forwards account calls to the user plugin, and skips each call when none was built.
 */
public class U8User {
	private static U8User instance;

	private IUser userPlugin;

	private U8User() {

	}

	public static U8User getInstance() {
		if (instance == null)
			instance = new U8User();
		return instance;
	}

	public void init() {
		// This is null when no user class is configured or it can't be built, and U8SDK.init then
		// reports init failure.
		userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
	}

	/** True when init built the user plugin. */
	public boolean isInited() {
		// Every check logs, so each skipped call leaves an error line.
		if (userPlugin == null) {
			Log.e("U8SDK", "The user plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}

	/** False when there is no user plugin. */
	public boolean isSupport(String method) {
		// The && skips asking the plugin when it is null.
		return isInited() && userPlugin.isSupportMethod(method);
	}

	public void login() {
		if (isInited()) {
			userPlugin.login();
		}
	}

	public void loginCustom(String customData) {
		if (isInited()) {
			userPlugin.loginCustom(customData);
		}
	}

	public void logout() {
		if (isInited()) {
			userPlugin.logout();
		}
	}

	public void showAccountCenter() {
		if (isInited()) {
			userPlugin.showAccountCenter();
		}
	}

	public void submitExtraData(UserExtraData data) {
		if (isInited()) {
			userPlugin.submitExtraData(data);
		}
	}

	public void exit() {
		if (isInited()) {
			userPlugin.exit();
		}
	}
}
