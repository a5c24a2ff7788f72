package com.u8.sdk;

/**
 * Common contract of every plugin that PluginFactory builds from the settings.
 */
public interface IPlugin {

	/**
	 * U8UserAdapter answers true here regardless of any setup.
	 */
	public boolean isPluginInited();

	public void setupWithParams(String params);

	/**
	 * U8User.isSupport asks this with a method name such as "exit".
	 */
	public boolean isSupportMethod(String method);
}
