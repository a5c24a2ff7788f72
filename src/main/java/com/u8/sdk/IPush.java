package com.u8.sdk;

/**
 * Push plugin contract; PLUGIN_TYPE 3 identifies this plugin kind.
 */
public interface IPush extends IPlugin {
	/**
	 * The settings key "plugin.3" lists the push class, and only the first name is built.
	 */
	public final static int PLUGIN_TYPE = 3;

	public void addAlias(String alias);

	public void removeAlias(String alias);

	public void addTags(String tags);

	public void removeTags(String tags);

	public void startPush();

	public void stopPush();
}
