/*
 * Declares the share plugin contract, type 4, with one string payload.
 */
package com.u8.sdk;

public interface IShare extends IPlugin {
	public final static int PLUGIN_TYPE = 4;

	public void share(String str);
}
