/*
 * Forwards invite and social calls to the one plugin PluginFactory gives for IInvite.PLUGIN_TYPE,
 * and skips the call when the factory returns null.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IInvite;
import com.u8.sdk.base.PluginFactory;
import com.u8.sdk.log.Log;

public class U8Invite {
	private static U8Invite instance;

	/**
	 * Reassigned by init() and by each isPluginInited() call, so each forwarding call uses the
	 * factory's latest result.
	 */
	private IInvite invitePlugin;

	private U8Invite() {

	}

	public static U8Invite getInstance() {
		if (instance == null)
			instance = new U8Invite();
		return instance;
	}
	
	/**
	 * Asks PluginFactory.initPlugin for the plugin again on every call and stores the result. It
	 * logs an error and returns false when the result is null. Each forwarding method runs this
	 * check first.
	 */
	private boolean isPluginInited(){
		invitePlugin = (IInvite) PluginFactory.getInstance().initPlugin(IInvite.PLUGIN_TYPE);
		if (invitePlugin == null) {
			Log.e("U8SDK", "The invite plugin is not inited or inited failed.");
			return false;
		}else{
			return true;
		}
	}
	
	public void facebookFriendsInGame(){
		if(isPluginInited()){
			invitePlugin.facebookFriendsInGame();
		}
	}
	
	public void facebookInvitableFriends(){
		if(isPluginInited()){
			invitePlugin.facebookInvitableFriends();
		}
	}

	/**
	 * Stores the factory result without logging; later calls fetch the plugin again regardless of
	 * what this stored.
	 */
	public void init() {
		invitePlugin = (IInvite) PluginFactory.getInstance().initPlugin(
				IInvite.PLUGIN_TYPE);
	}

	public boolean isSupport(String action) {
		if(isPluginInited()){
			return invitePlugin.isSupportMethod(action);
		}else{
			return true;
		}
	}

	public void sendFacebookInvite(String params){
		if(isPluginInited()){
			invitePlugin.sendFacebookInvite(params);
		}
	}
	
	public void setAvatar(){
		if(isPluginInited()){
			invitePlugin.setAvatar();
		}
	}
	
	public void setupWithParams(String params) {
		if(isPluginInited()){
			invitePlugin.setupWithParams(params);
		}
	}

	public void supportUs(String params) {
		if(isPluginInited()){
			invitePlugin.supportUs(params);
		}
	}

}
