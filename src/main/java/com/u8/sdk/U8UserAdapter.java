package com.u8.sdk;

/**
 * Base for user plugins: every call does nothing and no method is supported until a subclass
 * overrides it.
 */
public abstract class U8UserAdapter implements IUser {

	@Override
	public boolean isPluginInited() {
		// This always reports inited, so a subclass that needs its own setup must override it.
		return true;
	}

	@Override
	public void setupWithParams(String params) {

	}

	@Override
	public boolean isSupportMethod(String method) {
		// While this is false, U8Platform.exitSDK shows the game's own exit.
		return false;
	}

	@Override
	public void login() {

	}

	@Override
	public void loginCustom(String customData) {

	}

	@Override
	public void logout() {

	}

	@Override
	public void showAccountCenter() {

	}

	@Override
	public void submitExtraData(UserExtraData data) {

	}

	@Override
	public void exit() {

	}
}
