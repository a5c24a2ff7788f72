/*
 * Singleton that holds the push plugin built by init, which U8SDK.init calls, and forwards each
 * push call to it. The field stays null until init runs, or when no class is configured under
 * "plugin.3" or the class can't be built. While it is null, every call only logs an error.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IPush;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

/**
 * Forwards push calls to the push plugin, and skips each call when none was built.
 */
public class U8Push {
	private static U8Push instance;

	private IPush pushPlugin;

	private U8Push() {

	}

	public static U8Push getInstance() {
		if (instance == null)
			instance = new U8Push();
		return instance;
	}

	public void init() {
		pushPlugin = (IPush) PluginFactory.getInstance().initPlugin(IPush.PLUGIN_TYPE);
	}

	/**
	 * Checks only that the plugin object exists; the plugin's own isPluginInited is not asked.
	 */
	private boolean isPluginInited() {
		if (pushPlugin == null) {
			Log.e("U8SDK", "The push plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}

	public void addAlias(String alias) {
		if (isPluginInited()) {
			pushPlugin.addAlias(alias);
		}
	}

	public void removeAlias(String alias) {
		if (isPluginInited()) {
			pushPlugin.removeAlias(alias);
		}
	}

	public void addTags(String tags) {
		if (isPluginInited()) {
			pushPlugin.addTags(tags);
		}
	}

	public void removeTags(String tags) {
		if (isPluginInited()) {
			pushPlugin.removeTags(tags);
		}
	}

	public void startPush() {
		if (isPluginInited()) {
			pushPlugin.startPush();
		}
	}

	public void stopPush() {
		if (isPluginInited()) {
			pushPlugin.stopPush();
		}
	}
}
