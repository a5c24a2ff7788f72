/*
 * Analytics plugin that reports only role creation to the channel SDK. Every other analytics hook
 * has an empty body, so those events are dropped here. createRole parses the JSON text it receives
 * and passes the server id, server name, user id and role name to createGameRole, with an empty
 * string as the last argument.
 */
package com.u8.sdk;

import com.eskyfun.sdk.EskyfunSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class TianyouData implements IAnalytics {

	public void setupWithParams(String params) {
		
	}

	@Override
	public boolean isPluginInited() {
		return true;
	}

	@Override
	public boolean isSupportMethod(String method) {
		// Returns true for every method name, including the empty hooks below, so a caller cannot
		// tell which events are really sent.
		return true;
	}

	@Override
	public void createRole(String extra) {
		JSONObject data;
		try {
			// Keys are case-sensitive and mixed in style (userid, Server_Id, server_name,
			// nickName). A missing key or bad JSON makes this throw a JSONException, which is only
			// printed, so no role is reported.
			data = new JSONObject(extra);
			String userID = data.getString("userid");
			String serverID = data.getString("Server_Id");
			String serverName = data.getString("server_name");
			String roleName = data.getString("nickName");
			EskyfunSDK.getInstance().createGameRole(serverID, serverName, userID, roleName, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void failLevel(String level) {
		
	}

	@Override
	public void failTask(String task) {
		
	}

	@Override
	public void finishLevel(String level) {
		
	}

	@Override
	public void finishTask(String task) {
		
	}

	@Override
	public void logError(String errorId, String message) {
		
	}

	@Override
	public void logEvent(String eventId, String params) {
		
	}

	@Override
	public void logTimedEventBegin(String eventId) {
		
	}

	@Override
	public void logTimedEventEnd(String eventId) {
		
	}

	@Override
	public void onChargeFail(String data) {
		
	}

	@Override
	public void onChargeOnlySuccess(String data) {
		
	}

	@Override
	public void onChargeRequest(String data) {
		
	}

	@Override
	public void onChargeSuccess(String data) {
		
	}

	@Override
	public void onPurchase(String data) {
		
	}

	@Override
	public void onReward(String data) {
		
	}

	@Override
	public void onUse(String data) {
		
	}

	@Override
	public void register(String account) {
		
	}

	@Override
	public void login(String account) {
		
	}

	@Override
	public void setAccount(String data) {
		
	}

	@Override
	public void setCaptureUncaughtException(boolean enable) {
		
	}

	@Override
	public void setSessionContinueMillis(long millis) {
		
	}

	@Override
	public void startLevel(String level) {
		
	}

	@Override
	public void startSession() {
	
	}

	@Override
	public void startTask(String task) {
		
	}

	@Override
	public void stopSession() {
		
	}

}
