package com.u8.sdk;

import com.eskyfun.sdk.EskyfunSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics plugin that forwards only role creation to EskyfunSDK; every other event is accepted
 * and dropped.
 */
public class TianyouData implements IAnalytics {

	public void setupWithParams(String params) {
		
	}

	@Override
	public boolean isPluginInited() {
		return true;
	}

	@Override
	public boolean isSupportMethod(String method) {
		// Claims support for every method, so callers reach the empty handlers without any error.
		return true;
	}

	@Override
	public void createRole(String extra) {
		JSONObject data;
		// A missing key or malformed JSON only prints a stack trace, and no role is reported.
		try {
			data = new JSONObject(extra);
			String userID = data.getString("userid");
			String serverID = data.getString("Server_Id");
			String serverName = data.getString("server_name");
			String roleName = data.getString("nickName");
			// Argument order is server id, server name, user id, role name, and the last field is
			// always sent empty.
			EskyfunSDK.getInstance().createGameRole(serverID, serverName, userID, roleName, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void failLevel(String arg0) {
		
	}

	@Override
	public void failTask(String arg0) {
		
	}

	@Override
	public void finishLevel(String arg0) {
		
	}

	@Override
	public void finishTask(String arg0) {
		
	}

	@Override
	public void logError(String arg0, String arg1) {
		
	}

	@Override
	public void logEvent(String arg0, String arg1) {
		
	}

	@Override
	public void logTimedEventBegin(String arg0) {
		
	}

	@Override
	public void logTimedEventEnd(String arg0) {
		
	}

	@Override
	public void onChargeFail(String arg0) {
		
	}

	@Override
	public void onChargeOnlySuccess(String arg0) {
		
	}

	@Override
	public void onChargeRequest(String arg0) {
		
	}

	@Override
	public void onChargeSuccess(String arg0) {
		
	}

	@Override
	public void onPurchase(String arg0) {
		
	}

	@Override
	public void onReward(String arg0) {
		
	}

	@Override
	public void onUse(String arg0) {
		
	}

	@Override
	public void register(String arg0) {
		
	}

	@Override
	public void login(String arg0) {
		
	}

	@Override
	public void setAccount(String arg0) {
		
	}

	@Override
	public void setCaptureUncaughtException(boolean arg0) {
		
	}

	@Override
	public void setSessionContinueMillis(long arg0) {
		
	}

	@Override
	public void startLevel(String arg0) {
		
	}

	@Override
	public void startSession() {
	
	}

	@Override
	public void startTask(String arg0) {
		
	}

	@Override
	public void stopSession() {
		
	}

}
