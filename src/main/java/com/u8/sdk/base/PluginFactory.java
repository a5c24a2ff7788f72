package com.u8.sdk.base;

import android.app.Activity;

import com.u8.sdk.IPlugin;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.util.ArrayList;

/**
 * Builds plugins by the class names that the settings list under "plugin.TYPE", comma separated.
 */
public class PluginFactory {
	private static PluginFactory instance;

	private PluginFactory() {

	}

	public static PluginFactory getInstance() {
		if (instance == null)
			instance = new PluginFactory();
		return instance;
	}

	/** The class names configured for the plugin type; empty when there are none. */
	public ArrayList<String> getPluginNames(int type) {
		ArrayList<String> names = new ArrayList<String>();
		// For example plugin.2=a.Pay, b.Pay gives [a.Pay, b.Pay], and blank entries and spaces
		// around names are dropped.
		String value = U8SDK.getInstance().getSDKParams().getString("plugin." + type);
		if (value != null) {
			for (String name : value.split(",")) {
				if (name.trim().length() > 0)
					names.add(name.trim());
			}
		}
		return names;
	}

	/** Builds the first plugin configured for the type, or returns null when there is none. */
	public IPlugin initPlugin(int type) {
		ArrayList<String> names = getPluginNames(type);
		if (names.isEmpty()) {
			Log.e("U8SDK", "no plugin configured for type " + type);
			return null;
		}
		// Names after the first are ignored here.
		return initPluginByName(names.get(0));
	}

	/**
	 * Builds a new instance of the named class, with its (Activity) constructor taking the U8SDK
	 * context where it has one; returns null when the class can't be built.
	 */
	public IPlugin initPluginByName(String name) {
		try {
			Class<?> clazz = Class.forName(name);
			try {
				// The Activity constructor is tried first, and the no-argument one only when that
				// is missing.
				return (IPlugin) clazz.getConstructor(Activity.class).newInstance(U8SDK.getInstance().getContext());
			} catch (NoSuchMethodException e) {
				return (IPlugin) clazz.getConstructor().newInstance();
			}
		} catch (Exception e) {
			Log.e("U8SDK", "init plugin " + name + " failed", e);
			return null;
		}
	}
}
