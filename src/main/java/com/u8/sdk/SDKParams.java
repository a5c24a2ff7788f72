package com.u8.sdk;

import java.util.Properties;

/**
 * The SDK params read from the settings file in the assets.
 */
public class SDKParams {
	private Properties configs;

	/**
	 * When the settings file can't be read, this gets Properties holding only what was loaded, so
	 * unread keys give null.
	 */
	public SDKParams(Properties configs) {
		this.configs = configs;
	}

	/** Returns null when the key is not configured. */
	public String getString(String key) {
		return configs.getProperty(key);
	}
}
