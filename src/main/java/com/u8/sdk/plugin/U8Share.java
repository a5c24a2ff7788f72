package com.u8.sdk.plugin;

import com.u8.sdk.IShare;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

/**
 * Forwards shares to the share plugin, and skips each call when none was built.
 */
public class U8Share {
	private static U8Share instance;

	private IShare sharePlugin;

	private U8Share() {

	}

	public static U8Share getInstance() {
		if (instance == null)
			instance = new U8Share();
		return instance;
	}

	public void init() {
		// This is null when no share class is configured or it can't be built; a class that isn't
		// an IShare throws out of U8SDK.init.
		sharePlugin = (IShare) PluginFactory.getInstance().initPlugin(IShare.PLUGIN_TYPE);
	}

	public void share(String params) {
		// A share without a plugin is dropped with only a log line.
		if (sharePlugin == null) {
			Log.e("U8SDK", "The share plugin is not inited or inited failed.");
			return;
		}
		sharePlugin.share(params);
	}
}
