/*
 * Fans analytics calls out to every analytics plugin that PluginFactory names for
 * IAnalytics.PLUGIN_TYPE. init() must run first: it loads each named plugin and keeps the non-null
 * ones in a list, and until then every forwarding method loops over an empty list and does
 * nothing. Each event method walks the list in load order and passes its arguments unchanged to
 * each plugin whose isPluginInited() is true. setupWithParams and isSupport call the plugins
 * without that check. The single instance comes from getInstance(), so all callers share one
 * plugin list.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IAnalytics;
import com.u8.sdk.base.PluginFactory;

import java.util.ArrayList;

/**
 * sdk功能导流器，进行数据统计
 *
 */
public class U8Analytics {
	/**
	 * Created on the first getInstance() call and reused after that.
	 */
	private static U8Analytics instance;
	/**
	 * Plugins in the order init() added them; only init() adds to it, and every forwarding method
	 * reads it.
	 */
	private ArrayList<IAnalytics> analyticsPlugin = new ArrayList<IAnalytics>();

	private U8Analytics() {}

	public static U8Analytics getInstance() {
		if (instance == null)
			instance = new U8Analytics();
		return instance;
	}

	/***
	 * 
	 * @param roleName 角色名称
	 */
	public void adCreateRole(String roleName) {
		if (analyticsPlugin == null) {
			return;
		}
		// Iterates by index in list order, so with plugins A and B both inited, A receives
		// createRole before B. A plugin that is not yet inited is skipped for this call only, and
		// it receives later calls once it reports inited.
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).createRole(roleName);
		}
	}

	public void adLogin(String account) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).login(account);
		}
	}

	public void adRegister(String account) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).register(account);
		}
	}

	public void failLevel(String level) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).failLevel(level);
		}
	}

	public void failTask(String task) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).failTask(task);
		}
	}

	public void finishLevel(String level) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).finishLevel(level);
		}
	}

	public void finishTask(String task) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).finishTask(task);
		}
	}

	/**
	 * 初始化可用的分析插件
	 */
	public void init() {
		// The names come from the factory for the analytics type; an empty name list leaves
		// analyticsPlugin unchanged.
		ArrayList<String> analyticsPluginNames = PluginFactory.getInstance().getPluginNames(IAnalytics.PLUGIN_TYPE);
		for (int i = 0; i < analyticsPluginNames.size(); i++) {
			// A null result from initPluginByName is dropped, so the list can be shorter than the
			// name list: three names with one null give two plugins. New plugins are appended to
			// whatever the list already holds.
			IAnalytics plugin = (IAnalytics) PluginFactory.getInstance().initPluginByName(analyticsPluginNames.get(i));
			if (plugin != null)
				analyticsPlugin.add(plugin);
		}
	}

	/**
	 * Returns true as soon as any plugin supports the action, without checking isPluginInited.
	 * With plugins answering false then true, it stops at the second plugin and returns true. With
	 * no plugins it returns false.
	 */
	public boolean isSupport(String action) {
		if (analyticsPlugin == null) {
			return false;
		}
		boolean isSupport = false;
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			// The flag is overwritten on each pass, so only the break keeps a true answer from
			// being replaced by a later false.
			isSupport = analyticsPlugin.get(i).isSupportMethod(action);
			if (isSupport)
				break;
		}
		return isSupport;
	}

	public void logError(String errorName, String errorMsg) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).logError(errorName, errorMsg);
		}
	}

	public void logEvent(String eventId, String params) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).logEvent(eventId, params);
		}
	}

	/**
	 * 设置事件开始
	 * @param eventName
	 */
	public void logTimedEventBegin(String eventName) {
		if (analyticsPlugin == null) {
			return;
		}
		// Begin and end are paired by eventName inside each plugin; this class keeps no state
		// between the two calls.
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).logTimedEventBegin(eventName);
		}
	}

	/**
	 * 设置事件结束
	 * @param eventName
	 */
	public void logTimedEventEnd(String eventName) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).logTimedEventEnd(eventName);
		}
	}

	public void onChargeFail(String reason) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).onChargeFail(reason);
		}
	}

	public void onChargeOnlySuccess(String orderId) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).onChargeOnlySuccess(orderId);
		}
	}

	public void onChargeRequest(String data) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).onChargeRequest(data);
		}
	}

	public void onChargeSuccess(String orderId) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).onChargeSuccess(orderId);
		}
	}

	public void onPurchase(String data) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).onPurchase(data);
		}
	}

	public void onReward(String virtualCurrencyAmt) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).onReward(virtualCurrencyAmt);
		}
	}

	public void onUse(String data) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).onUse(data);
		}
	}

	public void setAccount(String account) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).setAccount(account);
		}
	}

	/**
	 * The flag reaches only plugins that are inited at call time; a plugin that becomes inited
	 * later does not get it unless this is called again.
	 */
	public void setCaptureUncaughtException(boolean enable) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).setCaptureUncaughtException(enable);
		}
	}

	public void setSessionContinueMillis(long stop) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).setSessionContinueMillis(stop);
		}
	}

	public void setupWithParams(String params) {
		if (analyticsPlugin == null) {
			return;
		}
		// Unlike the event methods, this reaches every loaded plugin whether or not it reports
		// inited, so plugins still reporting not inited also receive the parameters.
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			analyticsPlugin.get(i).setupWithParams(params);
		}
	}

	public void startLevel(String level) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).startLevel(level);
		}
	}

	/**
	 * Session start and stop are forwarded independently, so a plugin that becomes inited between
	 * the two calls receives only stopSession.
	 */
	public void startSession() {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).startSession();
		}
	}

	public void startTask(String task) {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).startTask(task);
		}
	}

	public void stopSession() {
		if (analyticsPlugin == null) {
			return;
		}
		for (int i = 0; i < analyticsPlugin.size(); i++) {
			if (analyticsPlugin.get(i).isPluginInited())
				analyticsPlugin.get(i).stopSession();
		}
	}

}
