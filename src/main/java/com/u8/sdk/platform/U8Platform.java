package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Invite;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8Share;
import com.u8.sdk.plugin.U8User;

/**
 * The facade that the game activity calls; every call after init runs on the main thread, since
 * the game scripts call from their own thread and the plugins may show views.
 */
public class U8Platform {
	private static U8Platform instance;

	/** The order id of the last pay call, for getOrderId. */
	private String orderId;

	private U8Platform() {

	}

	public static U8Platform getInstance() {
		if (instance == null)
			instance = new U8Platform();
		return instance;
	}

	public void init(Activity context, U8InitListener listener) {
		// This runs on the calling thread because runOnMainThread needs the context that this call
		// sets.
		U8SDK.getInstance().init(context, listener);
	}

	public void login(Activity context) {
		// The call is posted, so when it comes from another thread the login starts after this
		// returns.
		U8SDK.getInstance().runOnMainThread(() -> U8User.getInstance().login());
	}

	public void login(Activity context, String customData) {
		U8SDK.getInstance().runOnMainThread(() -> U8User.getInstance().loginCustom(customData));
	}

	public void logout() {
		U8SDK.getInstance().runOnMainThread(() -> U8User.getInstance().logout());
	}

	public void showAccountCenter() {
		U8SDK.getInstance().runOnMainThread(() -> U8User.getInstance().showAccountCenter());
	}

	public void submitExtraData(UserExtraData data) {
		// data is read later on the main thread, so changing it after this call can change what is
		// submitted.
		U8SDK.getInstance().runOnMainThread(() -> U8User.getInstance().submitExtraData(data));
	}

	/** Calls the user plugin's exit where it has one, else the listener's. */
	public void exitSDK(U8ExitListener listener) {
		U8SDK.getInstance().runOnMainThread(() -> {
			// isSupport is false without a user plugin, so the game's exit still runs.
			if (U8User.getInstance().isSupport("exit")) {
				U8User.getInstance().exit();
			} else {
				listener.onGameExit();
			}
		});
	}

	public void pay(Activity context, PayParams data) {
		// The id is stored before posting, so getOrderId returns this order as soon as pay
		// returns, even when no pay plugin was built.
		orderId = data.getOrderID();
		U8SDK.getInstance().runOnMainThread(() -> U8Pay.getInstance().pay(data));
	}

	public String getOrderId() {
		return orderId;
	}

	public void share(String params) {
		U8SDK.getInstance().runOnMainThread(() -> U8Share.getInstance().share(params));
	}

	public void setAvatar() {
		U8SDK.getInstance().runOnMainThread(() -> U8Invite.getInstance().setAvatar());
	}

	public void supportUs(String url) {
		U8SDK.getInstance().runOnMainThread(() -> U8Invite.getInstance().supportUs(url));
	}

	public void sendFacebookInvite(String ids) {
		U8SDK.getInstance().runOnMainThread(() -> U8Invite.getInstance().sendFacebookInvite(ids));
	}

	public void facebookFriendsInGame() {
		U8SDK.getInstance().runOnMainThread(() -> U8Invite.getInstance().facebookFriendsInGame());
	}

	public void facebookInvitableFriends() {
		U8SDK.getInstance().runOnMainThread(() -> U8Invite.getInstance().facebookInvitableFriends());
	}
}
