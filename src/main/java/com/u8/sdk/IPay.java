package com.u8.sdk;

/**
 * Pay plugin contract; PLUGIN_TYPE 2 identifies this plugin kind.
 */
public interface IPay extends IPlugin {
	/**
	 * The settings key "plugin.2" lists the pay class, and only the first name is built.
	 */
	public final static int PLUGIN_TYPE = 2;

	public void pay(PayParams data);
}
