package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.log.Log;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Invite;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8Push;
import com.u8.sdk.plugin.U8Share;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Core of the plugin layer: keeps the game activity and the settings, builds the plugins, and
 * routes plugin results and activity events.
 */
public class U8SDK {
	/** The settings file in the assets: SDK params and plugin class names per plugin type. */
	private static final String CONFIG_FILE = "u8_developer_config.properties";

	/**
	 * These codes are the results sent to the listener, and any other code goes to onPluginResult.
	 */
	private static final int CODE_INIT_SUCCESS = 1;
	private static final int CODE_INIT_FAIL = 2;
	private static final int CODE_LOGIN_SUCCESS = 4;
	private static final int CODE_LOGIN_FAIL = 5;
	private static final int CODE_PAY_SUCCESS = 10;
	private static final int CODE_PAY_FAIL = 11;

	private static U8SDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private U8InitListener listener;
	private List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>();

	private U8SDK() {

	}

	public static U8SDK getInstance() {
		if (instance == null)
			instance = new U8SDK();
		return instance;
	}

	/**
	 * Reads the settings, has each forwarder build its plugins, then reports init success when the
	 * user plugin was built and init failure otherwise.
	 */
	public void init(Activity context, U8InitListener listener) {
		// This is set before the plugins are built because PluginFactory passes it to each
		// plugin's (Activity) constructor.
		this.context = context;
		// This must be set before onResult, which calls the listener without a null check.
		this.listener = listener;
		Properties configs = new Properties();
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			// The file is read as UTF-8 because Properties.load(InputStream) alone assumes ISO
			// 8859-1.
			configs.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			Log.e("U8SDK", "read " + CONFIG_FILE + " failed", e);
		}
		// This is set before the forwarders' init because PluginFactory reads the plugin names
		// from it.
		sdkParams = new SDKParams(configs);

		// Each forwarder builds its own plugin; one that fails stays null and its calls are
		// skipped with a log line.
		U8User.getInstance().init();
		U8Pay.getInstance().init();
		U8Push.getInstance().init();
		U8Share.getInstance().init();
		U8Analytics.getInstance().init();
		U8Invite.getInstance().init();

		// Only the user plugin decides init success, so missing pay, push or other plugins don't
		// fail it.
		if (U8User.getInstance().isInited()) {
			onResult(CODE_INIT_SUCCESS, "init success");
		} else {
			onResult(CODE_INIT_FAIL, "init failed: no user plugin");
		}
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public String getCurrChannel() {
		// This is null when the settings have no U8_Channel key; getCustomParam works the same for
		// U8_CustomParam.
		return sdkParams.getString("U8_Channel");
	}

	public String getCustomParam() {
		return sdkParams.getString("U8_CustomParam");
	}

	/** Adds a callback; every callback added receives each activity event. */
	public void setActivityCallback(ActivityCallbackAdapter callback) {
		// Callbacks are never removed, and a callback added twice gets each event twice.
		activityCallbacks.add(callback);
	}

	public void setupWithParams(String params) {
		Log.d("U8SDK", "setupWithParams:" + params);
		// Only the analytics and invite plugins receive these params.
		U8Analytics.getInstance().setupWithParams(params);
		U8Invite.getInstance().setupWithParams(params);
	}

	/** Runs the task now on the main thread, or posts it there from any other thread. */
	public void runOnMainThread(Runnable runnable) {
		// init must have set the context before this is called.
		context.runOnUiThread(runnable);
	}

	/** Init codes go to onInitResult, pay codes to onPayResult, and every other code to onPluginResult. */
	public void onResult(int code, String msg) {
		Log.d("U8SDK", "onResult code:" + code + " msg:" + msg);
		switch (code) {
		case CODE_INIT_SUCCESS:
		case CODE_INIT_FAIL:
			listener.onInitResult(code, msg);
			break;
		case CODE_PAY_SUCCESS:
		case CODE_PAY_FAIL:
			listener.onPayResult(code, msg);
			break;
		default:
			listener.onPluginResult(code, msg);
		}
	}

	/**
	 * result is the JSON the channel builds at login: userid, token and an optional ext object. An
	 * unparseable result gives an unsuccessful token.
	 */
	public void onLoginResult(String result) {
		UToken token;
		try {
			// Malformed JSON, or a missing userid or token, throws JSONException.
			JSONObject json = new JSONObject(result);
			String userID = json.getString("userid");
			// Both ids get userid and both names stay empty. For example
			// {"userid":"42","token":"t"} gives "42" twice and extension "", since optString gives
			// "" for an absent ext and an object as its JSON text.
			token = new UToken(userID, userID, "", "", json.getString("token"), json.optString("ext"));
		} catch (JSONException e) {
			token = new UToken("login result unparseable:" + result);
		}
		// A parse failure reaches the game as code 5 with the reason in the token's message.
		listener.onLoginResult(token.isSuc() ? CODE_LOGIN_SUCCESS : CODE_LOGIN_FAIL, token);
	}

	public void onLogout() {
		listener.onLogout();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Callbacks run in the order they were added.
		for (ActivityCallbackAdapter callback : activityCallbacks)
			callback.onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		for (ActivityCallbackAdapter callback : activityCallbacks)
			callback.onNewIntent(intent);
	}

	public void onStart() {
		for (ActivityCallbackAdapter callback : activityCallbacks)
			callback.onStart();
	}

	public void onRestart() {
		for (ActivityCallbackAdapter callback : activityCallbacks)
			callback.onRestart();
	}

	public void onResume() {
		for (ActivityCallbackAdapter callback : activityCallbacks)
			callback.onResume();
	}

	public void onPause() {
		for (ActivityCallbackAdapter callback : activityCallbacks)
			callback.onPause();
	}

	public void onStop() {
		for (ActivityCallbackAdapter callback : activityCallbacks)
			callback.onStop();
	}

	public void onDestroy() {
		for (ActivityCallbackAdapter callback : activityCallbacks)
			callback.onDestroy();
	}
}
