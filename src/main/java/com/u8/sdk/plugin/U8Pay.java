package com.u8.sdk.plugin;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

/**
 * Forwards payments to the pay plugin, and skips each call when none was built.
 */
public class U8Pay {
	private static U8Pay instance;

	private IPay payPlugin;

	private U8Pay() {

	}

	public static U8Pay getInstance() {
		if (instance == null)
			instance = new U8Pay();
		return instance;
	}

	public void init() {
		// This is null when no pay class is configured or it can't be built; a class that isn't an
		// IPay throws ClassCastException out of U8SDK.init.
		payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);
	}

	public void pay(PayParams data) {
		// A payment without a plugin is dropped with only a log line, and the game gets no pay
		// result.
		if (payPlugin == null) {
			Log.e("U8SDK", "The pay plugin is not inited or inited failed.");
			return;
		}
		payPlugin.pay(data);
	}
}
