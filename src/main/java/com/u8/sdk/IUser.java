package com.u8.sdk;

/**
 * User plugin contract; PLUGIN_TYPE 1 identifies this plugin kind.
 */
public interface IUser extends IPlugin {
	/**
	 * The settings key "plugin.1" names the user class, and init reports failure when none is
	 * built.
	 */
	public final static int PLUGIN_TYPE = 1;

	public void login();

	public void loginCustom(String customData);

	public void logout();

	public void showAccountCenter();

	public void submitExtraData(UserExtraData data);

	public void exit();
}
