/*
 * Declares the analytics plugin's calls: game events such as level, task, charge and session
 * steps, each passed as strings, plus two settings that take a boolean and a long. Implementations
 * are built through PluginFactory, like the other plugin kinds.
 */
package com.u8.sdk;

/**
 * Analytics plugin contract; PLUGIN_TYPE 5 identifies this plugin kind, and every plugin listed
 * under it receives each event.
 */
public interface IAnalytics extends IPlugin {
	/**
	 * PluginFactory looks this type up under the settings key "plugin.5".
	 */
	public final static int PLUGIN_TYPE = 5;

	/**
	 * Event data arrives as one String; this interface fixes no format for it.
	 */
	public void createRole(String extra);

	public void login(String account);

	public void register(String account);

	public void failLevel(String level);

	public void failTask(String task);

	public void finishLevel(String level);

	public void finishTask(String task);

	public void logError(String errorId, String message);

	public void logEvent(String eventId, String params);

	public void logTimedEventBegin(String eventId);

	public void logTimedEventEnd(String eventId);

	public void onChargeFail(String data);

	public void onChargeOnlySuccess(String data);

	public void onChargeRequest(String data);

	public void onChargeSuccess(String data);

	public void onPurchase(String data);

	public void onReward(String data);

	public void onUse(String data);

	public void setAccount(String data);

	public void setCaptureUncaughtException(boolean enable);

	public void setSessionContinueMillis(long millis);

	public void startLevel(String level);

	public void startSession();

	public void startTask(String task);

	public void stopSession();
}
