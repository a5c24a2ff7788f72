/*
 * Adapts the U8 analytics plugin interface to the TalkingDataGA bridge. Construction initializes
 * the shared TDAnalyticsSDK singleton with the U8SDK parameters. Each interface method then passes
 * its arguments unchanged to the method of the same name on that singleton. Parsing, the init
 * check and the calls into TalkingDataGA all happen in the singleton, which drops a call made
 * before it has been initialized.
 */
package com.u8.sdk.tdanalytics;

import android.app.Activity;

import com.u8.sdk.IAnalytics;
import com.u8.sdk.U8SDK;

public class TDAnalytics implements IAnalytics {

	/**
	 * The Activity argument is not used; initSDK takes its context from U8SDK and also registers
	 * the pause and resume callbacks, so each new instance runs that whole initialization again.
	 */
	public TDAnalytics(Activity context) {
		TDAnalyticsSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}

	@Override
	public boolean isPluginInited() {
		// True only after initSDK has returned from TalkingDataGA.init.
		return TDAnalyticsSDK.getInstance().isPluginInited();
	}

	@Override
	public void setupWithParams(String params) {
		TDAnalyticsSDK.getInstance().setupWithParams(params);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Answers true for every method name.
		return true;
	}

	@Override
	public void createRole(String paramStr) {

	}

	@Override
	public void failLevel(String paramStr) {
		// Expects a JSON object with Level_Id and Fail_Reason keys, spelled as in TDDefine.
		TDAnalyticsSDK.getInstance().failLevel(paramStr);
	}

	@Override
	public void failTask(String paramStr) {
		TDAnalyticsSDK.getInstance().failTask(paramStr);
	}

	@Override
	public void finishLevel(String paramStr) {
		// Passes the bare level id, not JSON, unlike startLevel and failLevel.
		TDAnalyticsSDK.getInstance().finishLevel(paramStr);
	}

	@Override
	public void finishTask(String paramStr) {
		// The string itself is used as the task id.
		TDAnalyticsSDK.getInstance().finishTask(paramStr);
	}

	@Override
	public void logError(String error, String paramStr) {
		TDAnalyticsSDK.getInstance().logError(error,paramStr);
	}

	@Override
	public void logEvent(String event, String paramsStr) {
		// paramsStr is a JSON object whose top-level keys become event attributes; text that does
		// not parse sends the event with no attributes.
		TDAnalyticsSDK.getInstance().logEvent(event, paramsStr);
	}

	@Override
	public void logTimedEventBegin(String paramStr) {
		TDAnalyticsSDK.getInstance().logTimedEventBegin(paramStr);
	}

	@Override
	public void logTimedEventEnd(String paramStr) {
		TDAnalyticsSDK.getInstance().logTimedEventEnd(paramStr);
	}

	@Override
	public void login(String paramStr) {

	}

	@Override
	public void onChargeFail(String paramStr) {
		TDAnalyticsSDK.getInstance().onChargeFail(paramStr);
	}

	@Override
	public void onChargeOnlySuccess(String paramStr) {
		TDAnalyticsSDK.getInstance().onChargeOnlySuccess(paramStr);
	}

	@Override
	public void onChargeRequest(String paramStr) {
		TDAnalyticsSDK.getInstance().onChargeRequest(paramStr);
	}

	@Override
	public void onChargeSuccess(String paramStr) {
		TDAnalyticsSDK.getInstance().onChargeSuccess(paramStr);
	}

	@Override
	public void onPurchase(String paramStr) {
		TDAnalyticsSDK.getInstance().onPurchase(paramStr);
	}

	@Override
	public void onReward(String paramStr) {
		TDAnalyticsSDK.getInstance().onReward(paramStr);
	}

	@Override
	public void onUse(String paramStr) {
		TDAnalyticsSDK.getInstance().onUse(paramStr);
	}

	@Override
	public void register(String paramStr) {

	}

	@Override
	public void setAccount(String source) {
		// source is a JSON string carrying the account keys from TDDefine, not a plain account id.
		TDAnalyticsSDK.getInstance().setAccount(source);
	}

	@Override
	public void setCaptureUncaughtException(boolean isOpen) {
		TDAnalyticsSDK.getInstance().setCaptureUncaughtException(isOpen);
	}

	@Override
	public void setSessionContinueMillis(long millis) {
		TDAnalyticsSDK.getInstance().setSessionContinueMillis(millis);
	}

	@Override
	public void startLevel(String paramStr) {
		TDAnalyticsSDK.getInstance().startLevel(paramStr);
	}

	@Override
	public void startSession() {
		TDAnalyticsSDK.getInstance().startSession();
	}

	@Override
	public void startTask(String paramStr) {
		TDAnalyticsSDK.getInstance().startTask(paramStr);
	}

	@Override
	public void stopSession() {
		TDAnalyticsSDK.getInstance().stopSession();
	}


}
