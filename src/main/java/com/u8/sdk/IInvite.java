/*
 * Declares the invite plugin contract, type 7: friend lists, sending invites, setting an avatar
 * and opening a link.
 */
package com.u8.sdk;

public interface IInvite extends IPlugin {
	public final static int PLUGIN_TYPE = 7;

	public void facebookFriendsInGame();

	public void facebookInvitableFriends();

	public void sendFacebookInvite(String ids);

	public void setAvatar();

	public void supportUs(String url);

}
