/*
 * Hosts a Unity player inside a NativeActivity and connects it to the U8 SDK. Public methods take
 * strings, often JSON, parse some into SDK objects and pass them on to U8Platform, U8User,
 * U8Analytics or U8Push. SDK results come back through the listener installed in initSDK. Each
 * result is turned into JSON with code "1" for success or "-1" for failure and sent to Unity
 * through sendCallback. Lifecycle, input and configuration events are forwarded to the SDK, the
 * UnityPlayer or both. The class also serves asset bytes to native code, tracks the battery level
 * and reads a sub-channel id from manifest meta-data.
 */
package com.cy.xngame;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.log.Log;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Push;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class XNGameNativeActivity extends NativeActivity {
	protected UnityPlayer  mUnityPlayer;
	protected static final String LOG_TAG = "XNGame";


	/**
	 * Name of the Unity GameObject that receives every SDK callback; the CALLBACK_* constants
	 * below are the method names invoked on it.
	 */
	public final static String CALLBACK_GAMEOBJECT_NAME = "(u8sdk_callback)";
	/** 初始化回调 */
	public final static String CALLBACK_INIT = "OnInitSuc";
	/** 登录回调 */
	public final static String CALLBACK_LOGIN = "OnLoginSuc";
	/** 充值回调 */
	public final static String CALLBACK_PAY = "OnPaySuc";
	/** 登出回调 */
	public final static String CALLBACK_LOGOUT = "OnLogout";
	/** 账号切换回调 */
	public final static String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";
	/** 插件信息回调 */
	public final static String CALLBACK_PLUGIN = "OnPluginSuc";
	
	/**
	 * Created in onCreate by registerBatteryReceiver and set back to null by
	 * unRegisterBatteryReceiver in onDestroy.
	 */
	private BroadcastReceiver batteryReceiver;
	/**
	 * Written by BatteryChangedReceiver as a whole-number percentage such as 57.0; it keeps its
	 * initial value until the first battery broadcast arrives.
	 */
	protected float curBatteryPercent = 1.0f;
	/**
	 * Key of an application-level meta-data entry; initSubChannelID copies its value into
	 * subChannelId, or "" when the key is absent.
	 */
	protected static final String Meta_SubChannelId = "CY_SubChannelID";
	protected String subChannelId = "";
	
	static {  
	    // Loads the native library that implements initreadFromAssets; the static block runs when
	    // the class loads, so the library is in place before onCreate calls that method.
	    System.loadLibrary("dsnative"); 
	}  
	
	/** 隐藏系统状态栏 */
	@SuppressLint("NewApi")
	private void hideStatusNavigationBar() { 
		// Before Jelly Bean only the window fullscreen flag is used; later versions set decor-view
		// flags, where IMMERSIVE_STICKY lets the bars show only briefly after a swipe.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { 
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	        		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		} else { 
		    View v = this.getWindow().getDecorView(); 
		    // 沉浸式全屏：隐藏状态栏和导航栏
		    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		    		| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		    		| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
		    		| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); 
		} 
	}
	
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features are requested before super.onCreate so they are in place before
		// NativeActivity builds its window content.
		hideStatusNavigationBar();
		super.onCreate(savedInstanceState);
		CrashHandler.getsInstance().init(this); 
		
		// Native code receives the AssetManager here, before the surface is taken from
		// NativeActivity below.
		this.initreadFromAssets(this.getAssets());
		// Passing null stops NativeActivity from owning the window surface so the UnityPlayer view
		// set below can use it; RGBX_8888 asks for a 32-bit format without alpha.
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		assetManager = getAssets();
				
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// The SDK listener is installed before the voice engine and the battery receiver; the
		// results it reports reach Unity through sendCallback.
		initSDK();
		initSubChannelID();

		GCloudVoiceEngine.getInstance().init(this.getApplicationContext(),this); 
		registerBatteryReceiver();
	}
	
	@Override protected void onNewIntent(Intent intent)
	{
		// Lets the SDK see intents delivered to the running activity before the base class handles
		// them.
		U8SDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent); 
	}

	/** 获取cpu信息 */
	public String getCpuInfo() {
		// Returns "" if starting the process or reading its output throws IOException.
		String result = "";
		try {
			String[] command = { "/system/bin/cat", "/proc/cpuinfo" };
			Process process = new ProcessBuilder(command).start();
			StringBuffer buffer = new StringBuffer();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are joined without separators and the whole text is lower-cased, so
				// callers must match substrings rather than whole lines.
				buffer.append(line);
			}
			reader.close();
			return buffer.toString().toLowerCase();
		} catch (IOException e) {
		}
		return result;
	}

	/** 初始化SDK */
	private void initSDK() {
		U8Platform.getInstance().init(this,new U8InitListener() {
			
			@Override
			public void onSwitchAccount(UToken task) {
				// A null token and an unsuccessful token both give code "-1" with the same fixed
				// message. A successful token puts the user fields under "data" and sets
				// isSwitchAccount to true, which tells it apart from a normal login result.
				JSONObject ret=new JSONObject();
				if(task==null)
				{
					try 
					{
						ret.put("code", "-1");
						ret.put("msg", "切换账号失败");		
					} 
					catch (Exception e) 
					{			
						e.printStackTrace();			
					}
				}
				else 
				{
					try 
					{					
						ret.put("isSuc", task.isSuc());
						ret.put("isSwitchAccount", true);
						if(task.isSuc())
						{
							ret.put("code", "1");
							
							JSONObject data=new JSONObject();
							data.put("userID", task.getUserID());
							data.put("sdkUserID", task.getSdkUserID());
							data.put("username", task.getUsername());
							data.put("sdkUsername", task.getSdkUsername());
							data.put("token", task.getToken());
							data.put("extension", task.getExtension());
							ret.put("data", data);
						}
						else {
							ret.put("code", "-1");
							ret.put("msg", "切换账号失败");		
						}
							
					} 
					catch (Exception e) 
					{			
						e.printStackTrace();			
					}
				}
				Log.d("U8SDK", "switchAccount result. msg:"+ret.toString());
				sendCallback(CALLBACK_SWITCH_LOGIN, ret.toString());
				
			}
			
			@Override
			public void onPluginResult(int code, String msg) {
				// Only msg is forwarded to Unity; the code argument is not passed on.
				sendCallback(CALLBACK_PLUGIN, msg);				
			}
			
			@Override
			public void onPayResult(int code, String msg) {
				 Log.d("U8SDK", "pay result. code:" + code +";msg:" + msg);
				 JSONObject ret=new JSONObject();
				 // Only SDK code 10 counts as paid, and then the order id is read back from
				 // U8Platform rather than taken from msg. For example, code 10 gives
				 // {"code":"1","orderID":...}, while any other code gives "-1" and passes msg
				 // through.
				 try {
					// 10: 支付成功
					if(code==10){
						 ret.put("code", "1");
						 ret.put("orderID", U8Platform.getInstance().getOrderId());
						 
					 }
					 else {
						ret.put("code", "-1");
						ret.put("msg", msg);
					}			
					} catch (Exception e) {			
						e.printStackTrace();			
					}
					
				sendCallback(CALLBACK_PAY, ret.toString());
			}
			
			@Override
			public void onLogout() {
				// Logout always reports code "1" with no further fields.
				JSONObject ret=new JSONObject();
				try {
					ret.put("code", "1");
					
				} 
				catch (Exception e) {			
					e.printStackTrace();			
				}
				sendCallback(CALLBACK_LOGOUT, ret.toString());				
			}
			
			@Override
			public void onLoginResult(int code, UToken task) {
				JSONObject ret=new JSONObject();
				// A null token sends "-1" with a fixed message, while an unsuccessful token
				// forwards its own message instead. The code argument is never consulted; only the
				// token decides the result.
				if(task==null)
				{
					try 
					{
						ret.put("code", "-1");
						ret.put("msg", "登录失败");			
					} 
					catch (Exception e) 
					{			
						e.printStackTrace();			
					}
				}
				else {
					try 
					{
						if(task.isSuc())
						{			
							ret.put("isSuc", task.isSuc());
							ret.put("isSwitchAccount", false);
							ret.put("code", "1");
							
							JSONObject data=new JSONObject();
							data.put("userID", task.getUserID());
							data.put("sdkUserID", task.getSdkUserID());
							data.put("username", task.getUsername());
							data.put("sdkUsername", task.getSdkUsername());
							data.put("token", task.getToken());
							data.put("extension", task.getExtension());
							ret.put("data", data);
						}
						else {
							ret.put("code", "-1");
							ret.put("msg", task.getMessage());
						}
							
					} 
					catch (Exception e) {
						e.printStackTrace();			
					}
				}
				sendCallback(CALLBACK_LOGIN, ret.toString());
			}
			
			@Override
			public void onInitResult(int code, String msg) {
				 Log.d("U8SDK", "init result.code:" + code+";msg:"+msg);
				 // Only code 1 means success; every other code, including 0, reports "-1" with a
				 // fixed message.
				 JSONObject ret=new JSONObject();
				 try {
					// 1: 初始化成功
					if(code==1)
					{
						ret.put("code", "1");
					}
					else {
						ret.put("code", "-1");
						ret.put("msg", "初始化失败");
					}
					} catch (Exception e) {			
						e.printStackTrace();			
					}
					
				sendCallback(CALLBACK_INIT, ret.toString());
			}
		});
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
	
	/** 将C#传过来json转成UserExtraData */
	private UserExtraData parseGameData(String json){
		// Every listed key must be present, because getString and getInt throw JSONException on a
		// missing key. That exception is caught and null is returned, so submitExtraData skips the
		// submit. roleJob is read as an int and stored as its decimal string; for example, 3
		// becomes "3".
		UserExtraData gameData = new UserExtraData();  
		try {
			JSONObject obj = new JSONObject(json);
			gameData.setDataType(obj.getInt("dataType"));
			gameData.setRoleID(obj.getString("roleId"));
	 		gameData.setRoleName(obj.getString("roleName"));
	 		gameData.setRoleLevel(obj.getString("roleLevel"));
	 		gameData.setServerID(obj.getInt("zoneId"));
	 		gameData.setServerName(obj.getString("zoneName"));
	 		gameData.setMoneyNum(obj.getInt("balance"));
	 		gameData.setPower(obj.getString("roleFight"));
	 		gameData.setVip(obj.getString("vipLevel"));
	 		gameData.setRoleGender(obj.getInt("roleSex"));
	 		gameData.setProfessionID(obj.getInt("roleJob")+"");
	 		gameData.setProfessionName(obj.getString("roleJobName"));
	 		
	 		if(!(TextUtils.isEmpty(obj.getString("realm"))))
	 		{
	 			gameData.setRealm(obj.getString("realm"));
	 		}
	 		// Like realm, the key must be present; an empty value leaves the extension unset, and
	 		// any other value must be a JSON object in text form or the parse throws.
	 		if(!(TextUtils.isEmpty(obj.getString("roleExtion"))))
	 		{
	 			gameData.setExt(new JSONObject(obj.getString("roleExtion")));
	 		}
	 		// Both time strings are trimmed. A blank value leaves that time unset; otherwise it is
	 		// parsed as a long, so " 1500 " becomes 1500.
	 		String strRoleCreateTime=obj.getString("roleCTime");
	 		String strRoleLevelUpTime=obj.getString("roleLevelMTime");
	 		if(!TextUtils.isEmpty(strRoleCreateTime.trim()))
	 			gameData.setRoleCreateTime(Long.valueOf(strRoleCreateTime.trim()));
	 		if(!TextUtils.isEmpty(strRoleLevelUpTime.trim()))
	 			gameData.setRoleLevelUpTime(Long.valueOf(strRoleLevelUpTime.trim()));
	 		
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return gameData;
	}

	/**
	 * This stops at the first missing or bad field and returns what was set so far; any exception
	 * is caught.
	 */
	private PayParams parsePayParams(String json){
		PayParams payParms=new PayParams();
		try {
			JSONObject obj=new JSONObject(json);
			payParms.setOrderID(obj.getString("orderId"));
			payParms.setProductId(obj.getString("productId"));
			payParms.setProductName(obj.getString("productName"));
			payParms.setProductDesc(obj.getString("productDesc"));
			payParms.setPrice(obj.getInt("price"));
			// Ratio is always 0 and is not read from the JSON.
			payParms.setRatio(0);
			payParms.setBuyNum(obj.getInt("buyNum"));
			payParms.setCoinNum(obj.getInt("coinNum"));
			payParms.setServerId(obj.getString("serverId"));
			payParms.setServerName(obj.getString("serverName"));
			payParms.setRoleId(obj.getString("roleId"));
			payParms.setRoleName(obj.getString("roleName"));
			payParms.setRoleLevel(obj.getInt("roleLevel"));
			payParms.setPayNotifyUrl(obj.getString("payNotifyUrl"));
			payParms.setVip(obj.getString("vip"));
			payParms.setExtension(obj.getString("extension"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payParms;
	}
	
	// 将采集到的数据形式转化成byte
	private byte[] readtextbytes(InputStream inputStream) {
		// Copies the stream in 1024-byte chunks until read returns -1, then closes both streams. A
		// 2500-byte asset takes reads of 1024, 1024 and 452 bytes. If a read throws, the bytes
		// gathered so far are returned.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {
		}
		return outputStream.toByteArray();
	}
	
	/** 初始化资源 */
    public native void initreadFromAssets(AssetManager assets);
    /**
     * Assigned in onCreate from getAssets(); LoadBytes opens assets through it.
     */
    protected AssetManager assetManager;
    /**
     * Open failures are only printed, and an empty array comes back.
     */
    public byte[] LoadBytes(String name) {
    	InputStream inputStream = null;
		try {
			// name is a path relative to the APK's assets folder.
			inputStream = assetManager.open(name);
		} catch (IOException e) {
			System.err.println(e.getMessage());
			return new byte[0];
		}
		return readtextbytes(inputStream);

	}
	
	protected String getMetaDataStringApplication(String key, String defaultValue)
	{
		// Application meta-data values can be non-strings such as integers, so toString converts
		// them. A missing bundle or key yields defaultValue.
		Bundle metaData = getAppMetaDataBundle(getPackageManager(),getPackageName());
		if(metaData == null || !metaData.containsKey(key))
			return defaultValue;
		return metaData.get(key).toString();
	}
	
	protected String getMetaDataStringFromActivity(String key, String defaultValue)
	{
		Bundle metaData = getActivityMetaDataBundle(getPackageManager(),getComponentName());
		if(metaData == null || !metaData.containsKey(key))
			return defaultValue;
		// Bundle.getString returns null when the stored value is not a String, unlike the toString
		// used in the application variant.
		return metaData.getString(key);
	}

	protected Bundle getActivityMetaDataBundle(PackageManager packageManager, ComponentName componentName)
	{
		// Stays null if the component is not found, and callers then fall back to their default
		// value.
		Bundle metaData = null;
		try {
			ActivityInfo ai = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
			metaData = ai.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("getMetaDataBundle", e.getMessage(), e);
		}
		return metaData;
	}
	
	protected Bundle getAppMetaDataBundle(PackageManager packageManager, String packageName)
	{
		Bundle metaData = null;
		try 
		{
			ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			metaData = ai.metaData;
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			Log.e(LOG_TAG, e.getMessage(), e);
		} 
		return metaData;
	}
	
	@Override protected void onDestroy ()
	{
		// The SDK is notified before Unity quits, and the battery receiver registered in onCreate
		// is removed before super.onDestroy runs.
		U8SDK.getInstance().onDestroy();
		mUnityPlayer.quit();
		unRegisterBatteryReceiver();
		super.onDestroy();
	}

	// onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
	@Override protected void onPause ()
	{
		// On pause the base class runs before Unity pauses; in onResume below the base class
		// likewise runs before Unity resumes.
		U8SDK.getInstance().onPause();
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override protected void onResume ()
	{
		U8SDK.getInstance().onResume();
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override protected void onStart ()
	{
		// Start, stop and restart are forwarded only to the SDK; this class passes nothing to
		// Unity for them.
		U8SDK.getInstance().onStart();
		super.onStart();
	}

	@Override protected void onStop ()
	{
		U8SDK.getInstance().onStop();
		super.onStop();
	}

	@Override protected void onRestart ()
	{
		U8SDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override public void onConfigurationChanged (Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	@Override public boolean dispatchKeyEvent (KeyEvent event)
	{
		// Only ACTION_MULTIPLE key events are injected here. Other key events go through normal
		// dispatch, which reaches onKeyDown and onKeyUp below and from there Unity.
		return event.getAction() == KeyEvent.ACTION_MULTIPLE ?
			mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event){ return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyUp(int keyCode, KeyEvent event){ return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event){ return mUnityPlayer.injectEvent(event); }

	@Override public boolean onGenericMotionEvent (MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public void onWindowFocusChanged (boolean hasFocus)
	{ 
		super.onWindowFocusChanged(hasFocus);
		// The immersive flags are applied again each time focus returns, as system UI changes made
		// while the window was unfocused can clear them.
		if(hasFocus){
			hideStatusNavigationBar();
		}
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
		

	/** 向Unity发送回调 */
	public void sendCallback(String functionName, String data) {
		// A null payload is sent as "" so Unity always receives a string.
		UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, functionName, data==null?"":data);
	}

	public void supportUs(String json)
	{
		U8Platform.getInstance().supportUs(json);
	}

	/** 判断退出是否实现 */
	public boolean isSupportExit()
	{
		// Each of these isSupport checks passes a method name as a string to U8User and returns
		// its answer unchanged.
		return U8User.getInstance().isSupport("exit");
	}

	/** 判断账号中心是否实现 */
	public boolean isSupportAccountCenter()
	{
		return U8User.getInstance().isSupport("showAccountCenter");
	}

	/** 判断登出是否实现 */
	public boolean isSupportLogout()
	{
		return U8User.getInstance().isSupport("logout");
	}

	/** facebook邀请 */
	public void sendFacebookInviteWithInviteIdArray(String json)
	{
		U8Platform.getInstance().sendFacebookInvite(json);
	}

	public void enterPlatform() {
		U8Platform.getInstance().showAccountCenter();
	}

	/** Sdk中获取投放渠道 */
	public String getChannelID()
	{
		return U8SDK.getInstance().getCurrChannel();
	}

	/** 设置头像 */
	public void setAvatar()
	{
		U8Platform.getInstance().setAvatar();
	}

	/** 登录 */
	public void login()
	{
		U8Platform.getInstance().login(this);
	}

	/** 多账号登录 */
	public void loginCustom(String json)
	{
		U8Platform.getInstance().login(this,json);
	}

	/** 登出 */
	public void logout()
	{
		U8Platform.getInstance().logout();
	}

	/** 账号中心 */
	public void showAccountCenter()
	{
		U8Platform.getInstance().showAccountCenter();
	}
	
	/** 显示浮标 */
	public void showToolBar() {
		U8Platform.getInstance().showAccountCenter();
	}

	/** 提交扩展信息 */
	public void submitExtraData(String json) 
	{
		// A null result means parsing failed, and nothing is submitted.
		UserExtraData data = parseGameData(json);
		if (data != null)
			U8Platform.getInstance().submitExtraData(data);
	}
	
	/** 充值 */
	public void pay(String json) {
		// parsePayParams never returns null, so malformed JSON still leads to a pay call carrying
		// the fields set before the failure.
		PayParams payParms = parsePayParams(json);
		U8Platform.getInstance().pay(this,payParms);
	}
	
	/** 获取orderId */
	public String getOrderId() {
		return U8Platform.getInstance().getOrderId();
	}
	
	/** 界面调用生命周期回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 性能分析日志 */
	public void adLogin(String json) {
		U8Analytics.getInstance().adLogin(json);
	}

	/** 性能分析日志 */
	public void adCreateRole(String json) {
		U8Analytics.getInstance().adCreateRole(json);
	}

	/** 性能分析日志 */
	public void adRegister(String json) {
		U8Analytics.getInstance().adRegister(json);
	}

	/** 性能分析日志 */
	public void logEvent(String eventId, String eventData) {
		U8Analytics.getInstance().logEvent(eventId, eventData);
	}

	/** 性能分析日志 */
	public void logTimedEventBegin(String cEventID) {
		U8Analytics.getInstance().logTimedEventBegin(cEventID);
	}

	/** 性能分析日志 */
	public void logTimedEventEnd(String cEventID) {
		U8Analytics.getInstance().logTimedEventEnd(cEventID);
	}

	/** 性能分析日志 */
	public void logError(String errorId, String message) {
		U8Analytics.getInstance().logError(errorId, message);
	}

	/** 性能分析日志 */
	public void onChargeRequest(String json) {
		U8Analytics.getInstance().onChargeRequest(json);
	}
	
	/** 性能分析日志 */
	public void onChargeSuccess(String chargeID) {
		U8Analytics.getInstance().onChargeSuccess(chargeID);
	}
	
	/** 性能分析日志 */
	public void onChargeFail(String json) {
		U8Analytics.getInstance().onChargeFail(json);
	}

	/** 性能分析日志 */
	public void onChargeOnlySuccess(String json) {
		U8Analytics.getInstance().onChargeOnlySuccess(json);
	}

	/** 性能分析日志 */
	public void onPurchase(String json) {
		U8Analytics.getInstance().onPurchase(json);
	}

	/** 性能分析日志 */
	public void onUse(String json) {
		U8Analytics.getInstance().onUse(json);
	}

	/** 性能分析日志 */
	public void onReward(String json) {
		U8Analytics.getInstance().onReward(json);
	}

	/** 性能分析日志 */
	public void startLevel(String level) {
		U8Analytics.getInstance().startLevel(level);
	}

	/** 性能分析日志 */
	public void finishLevel(String level) {
		U8Analytics.getInstance().finishLevel(level);
	}

	/** 性能分析日志 */
	public void failLevel(String level) {
		U8Analytics.getInstance().failLevel(level);
	}

	/** 性能分析日志 */
	public void setAccount(String json) {
		U8Analytics.getInstance().setAccount(json);
	}
	
	/** 性能分析日志 */
	public void startTask(String json) {
		U8Analytics.getInstance().startTask(json);
	}

	/** 性能分析日志 */
	public void finishTask(String json) {
		U8Analytics.getInstance().finishTask(json);
	}

	/** 性能分析日志 */
	public void failTask(String json) {
		U8Analytics.getInstance().failTask(json);
	}

	/** 性能分析日志 */
	public void setCaptureUncaughtException(boolean b) {
		U8Analytics.getInstance().setCaptureUncaughtException(b);
	}
	
	/** 性能分析日志 */
	public void setSessionContinueMillis(long l) {
		U8Analytics.getInstance().setSessionContinueMillis(l);
	}

	/** 性能分析日志 */
	public void startSession() {
		U8Analytics.getInstance().startSession();
	}
	
	public void nativeLog(String str) {
		Log.d("U8_LOG_UNITY", str);
	}

	public void setupWithParams(String str) {
		U8SDK.getInstance().setupWithParams(str);
	}

	public void stopSession() {
		U8Analytics.getInstance().stopSession();
	}

	public void share(String str) {
		U8Platform.getInstance().share(str);
	}

	/** 安装apk */
	public void installApk(String str) {
		try {
			File apkfile = new File(str);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri fileUri = Uri.parse("file://" + apkfile.toString());
			intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
		}catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage()+" StackTrace:"+e.getStackTrace().toString());
		}
	}

	public void facebookInvitableFriends() {
		U8Platform.getInstance().facebookInvitableFriends();
	}

	public void facebookFriendsInGame() {
		U8Platform.getInstance().facebookFriendsInGame();
	}

	/** 游戏内退出界面 */
	public void exit() {

		U8Platform.getInstance().exitSDK(new U8ExitListener() {
			public void onGameExit()
			{
				// The positive button only closes the dialog, and cancelling is allowed. The
				// neutral button finishes the activity and then ends the process with
				// System.exit(0).
				AlertDialog.Builder builder = new AlertDialog.Builder(XNGameNativeActivity.this);
				builder.setTitle("退出确认");
				builder.setMessage("现在还早，要不要再玩一会？");
				builder.setCancelable(true);
				builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {}
				});

				builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						XNGameNativeActivity.this.finish();
						System.exit(0);
					}
				});
				
				builder.show();
			}
		});
	}

	public void delAlias(String tag) {
		U8Push.getInstance().removeAlias(tag);
	}
	public void setAlias(String tag) {
		U8Push.getInstance().addAlias(tag);
	}

	public void setTags(String tag) {
		U8Push.getInstance().addTags(tag);
	}

	public void delTags(String tag) {
		U8Push.getInstance().removeTags(tag);
	}

	public void startPush() {
		U8Push.getInstance().startPush();
	}

	public void closePush() {
		U8Push.getInstance().stopPush();
	}

	public String getCustomParam() {
		return U8SDK.getInstance().getCustomParam();
	}

	public String getDeviceID(){
		String deviceID = GUtils.getDeviceID(this);
		Log.d(LOG_TAG, "===========设备ID："+deviceID);
		return deviceID;
	}
	protected void initSubChannelID()
	{
		// Read once in onCreate; GetSubChannelId returns this cached value.
		subChannelId = getMetaDataStringApplication(Meta_SubChannelId, "");
	}

	public String GetSubChannelId()
	{
		return subChannelId;
	}

	public void hideToolBar() {

	}
	
	/**
	 * Inner class, so it can write the enclosing activity's curBatteryPercent field directly.
	 */
	class BatteryChangedReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED))
			{
				int level = intent.getIntExtra("level", 1);    // 获得当前电量
				int scale = intent.getIntExtra("scale", 1);    // 获得手机总电量
				// The integer division happens before the float assignment. Level 57 of scale 100
				// gives 57.0, and level 1 of scale 3 gives 33.0 rather than 33.33. A missing extra
				// defaults to 1.
				curBatteryPercent = level * 100 / scale;
			}
		}
	}

	protected void registerBatteryReceiver()
	{
		batteryReceiver = new BatteryChangedReceiver();
		IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
		// at once and then each later change.
		registerReceiver(batteryReceiver, batteryFilter);
	}

	protected void unRegisterBatteryReceiver()
	{
		// Clearing the field makes a second call do nothing.
		if (batteryReceiver != null)
		{
			unregisterReceiver(batteryReceiver);
		}
		batteryReceiver = null;
	}
	
	public float getCurBatteryPercent() {

		return curBatteryPercent;
	}
	
	private void tip(final String msg)
	{
		// A Toast must be shown on the main thread, so the call is posted there; msg is final so
		// the Runnable can capture it.
		U8SDK.getInstance().runOnMainThread(new Runnable(){

			@Override
			public void run() 
			{
				Toast.makeText(XNGameNativeActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
			
		});
	}
}
