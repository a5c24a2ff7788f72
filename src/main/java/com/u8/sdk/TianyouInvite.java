/*
 * Invite plugin that passes each invite call unchanged to the TianyouSDK singleton. Results come
 * back later through U8SDK.onResult codes, not as return values. Setup does nothing, and both
 * status checks return true.
 */
package com.u8.sdk;

public class TianyouInvite implements IInvite {

	public void setupWithParams(String params) {
		
	}

	@Override
	public boolean isPluginInited() {
		return true;
	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}

	@Override
	public void facebookFriendsInGame() {
		TianyouSDK.getInstance().facebookFriendsInGame();
	}

	@Override
	public void facebookInvitableFriends() {
		TianyouSDK.getInstance().facebookInvitableFriends();
	}

	@Override
	public void sendFacebookInvite(String ids) {
		TianyouSDK.getInstance().sendFacebookInvite(ids);
	}

	@Override
	public void setAvatar() {
		TianyouSDK.getInstance().setAvatar();
	}

	@Override
	public void supportUs(String url) {
		TianyouSDK.getInstance().supportUs(url);
	}
}
