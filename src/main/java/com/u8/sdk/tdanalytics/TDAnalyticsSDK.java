/*
 * Bridges U8 analytics calls to the TalkingDataGA library. A lazily created singleton holds an
 * init flag. initSDK reads the app id and channel, hooks activity pause and resume, then starts
 * TalkingDataGA. The reporting methods check that flag first, so calls made before initSDK are
 * dropped. Most of them then parse a JSON string keyed by the TDDefine constants into the typed
 * arguments TalkingDataGA takes. A missing key makes org.json throw JSONException, which is
 * printed, and the event is not sent.
 */
package com.u8.sdk.tdanalytics;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TDAnalyticsSDK{
	/**
	 * Set on the first getInstance call and kept in a static field from then on.
	 */
	private  static TDAnalyticsSDK instance;
	/**
	 * Set only after TalkingDataGA.init returns, so if init throws it stays false and every
	 * guarded method does nothing.
	 */
	private boolean isInit = false;
	private String appID = "";
	private String channelId = "";
	private TDAnalyticsSDK(){}
	
	public static TDAnalyticsSDK getInstance(){
		if(instance == null){
			instance = new TDAnalyticsSDK();
		}
		return instance;
	}
	 
	public void initSDK(SDKParams params){
		// Key in the U8 SDK parameters that holds the TalkingDataGA app id.
		appID = params.getString("TDAnalytics_APPID");
    	channelId = U8SDK.getInstance().getCurrChannel();
    	
		// Pause and resume reach TalkingDataGA only once the flag is set, so an activity event
		// arriving between this registration and the init call below is ignored.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
			@Override
			public void onPause(){
				if(TDAnalyticsSDK.getInstance().isPluginInited()){
					TalkingDataGA.onPause(U8SDK.getInstance().getContext());
				}
			}

			@Override
			public void onResume(){
				if(TDAnalyticsSDK.getInstance().isPluginInited()){
					TalkingDataGA.onResume(U8SDK.getInstance().getContext());
				}
			}
		});

		//第一个参数为初始化的context，第二个参数为您应用的APP ID，第三个参数为渠道名字。
		TalkingDataGA.init(U8SDK.getInstance().getContext(), appID, channelId);
		isInit = true;
	}
	

	public boolean isPluginInited(){
		return this.isInit;
	}
	
	public void setupWithParams(String jsonStr){
		//TODO 设置TalkingdataGA相应参数
	}
	
	public void failLevel(String jsonStr){
		if(this.isPluginInited()){
			try {
				JSONObject dataJson = new JSONObject(jsonStr);
				// Both keys must be present; a missing one throws JSONException before the mission
				// call, so nothing is reported.
				String Level_Id = dataJson.getString(TDDefine.Level_Id);
				String Fail_Reason = dataJson.getString(TDDefine.Fail_Reason);
				TDGAMission.onFailed(Level_Id, Fail_Reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void failTask(String jsonStr){
		if(this.isPluginInited()){
			try {
				JSONObject dataJson = new JSONObject(jsonStr);
				String Task_Id = dataJson.getString(TDDefine.Task_Id);
				String Fail_Reason = dataJson.getString(TDDefine.Fail_Reason);
				// Uses the same mission call as failLevel, keyed by Task_Id instead of Level_Id.
				TDGAMission.onFailed(Task_Id, Fail_Reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void finishLevel(String Level_Id){
		if(this.isPluginInited()){
			// Takes the level id itself rather than reading it from JSON.
			TDGAMission.onCompleted(Level_Id);
		}
	}
	
	public void finishTask(String jsonStr){
		if(this.isPluginInited()){
			// The whole string is sent as the mission id, so the caller passes the task id, not
			// JSON.
			TDGAMission.onCompleted(jsonStr);
		}
	}
	
	public void logError(String errorId, String jsonStr){
		if(this.isPluginInited()){
			//TODO 发送错误消息
		}
	}
	
	
	/**
	 * Copies the top-level pairs of a JSON object into a HashMap. Nested objects and arrays stay
	 * as org.json values, and JSON null becomes JSONObject.NULL. "{}" yields an empty map, while
	 * text that fails to parse yields null after the stack trace is printed.
	 */
	public Map<String,Object> getMapForJson(String jsonStr) 
	{
		try 
		{
			JSONObject jsonObject = new JSONObject(jsonStr);

			Iterator<String> keyIter= jsonObject.keys();
			String key;
			Object value;
			Map<String,Object> map = new HashMap<String, Object>();
			while (keyIter.hasNext()) 
			{
				key = keyIter.next();
				value = jsonObject.get(key);
				map.put(key, value);
			}
			return map;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
		
	}
	
	public void logEvent(String eventId,String jsonStr){
		if(this.isPluginInited()){
			Map<String,Object> infoMap = getMapForJson(jsonStr);
			// Example: eventId "boss" with {"hp":3} sends onEvent("boss", {hp=3}); with "abc" the
			// map is null and onEvent("boss") is sent alone.
			if(infoMap == null){
				TalkingDataGA.onEvent(eventId);
			} else{
				TalkingDataGA.onEvent(eventId, infoMap);
			}
		}
	}
	
	public void logTimedEventBegin(String eventId){
		if(this.isPluginInited()){
			//TODO 开始计时消息发送
		}
	}
	
	public void logTimedEventEnd(String eventId){
		if(this.isPluginInited()){
			//TODO 结束计时消息发送
		}
	}
	
	public void onChargeFail(String jsonStr){
		if(this.isPluginInited()){
			//TODO 充值失败消息发送
		}
	}
	
	public void onChargeOnlySuccess(String jsonStr){
		if(this.isPluginInited()){
			//TODO 未到账充值成功消息发送
		}
	}
	
	public void onChargeRequest(String jsonStr){
		if(this.isPluginInited()){
			try {
				JSONObject dataJson = new JSONObject(jsonStr);
				String Order_Id = dataJson.getString(TDDefine.Order_Id);
				String  Product_Name = dataJson.getString(TDDefine.Product_Name);
				// getString turns JSON numbers into text, so {"Currency_Amount":6} and
				// {"Currency_Amount":"6"} both parse to 6.0 below.
				String  Currency_Amount = dataJson.getString(TDDefine.Currency_Amount);
				String  Currency_Type = dataJson.getString(TDDefine.Currency_Type);
				String  Virtual_Currency_Amount = dataJson.getString(TDDefine.Virtual_Currency_Amount);
				String  Payment_Type = dataJson.getString(TDDefine.Payment_Type);
				TDGAVirtualCurrency.onChargeRequest(Order_Id,  Product_Name,Double.parseDouble( Currency_Amount),  Currency_Type,Double.parseDouble( Virtual_Currency_Amount),  Payment_Type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onChargeSuccess(String jsonStr){
		if(this.isPluginInited()){
			// The string is passed on as the order id.
			TDGAVirtualCurrency.onChargeSuccess(jsonStr);
		}
	}
	
	public void onPurchase(String jsonStr){
		if(this.isPluginInited()){
			try {
				JSONObject dataJson = new JSONObject(jsonStr);
				String Item_Id = dataJson.getString(TDDefine.Item_Id);
				String  Item_Count = dataJson.getString(TDDefine.Item_Count);
				String  Virtual_Currency = dataJson.getString(TDDefine.Virtual_Currency);
				// Example: {"Item_Id":"sword","Item_Count":"2","Virtual_Currency":"50"} becomes
				// onPurchase("sword", 2, 50.0).
				TDGAItem.onPurchase(Item_Id, Integer.parseInt(Item_Count), Double.parseDouble(Virtual_Currency));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onReward(String jsonStr){
		if(this.isPluginInited()){
			//TODO 完成奖励服务发送
		}
	}
	
	public void onUse(String jsonStr){
		if(this.isPluginInited()){
			try {
				JSONObject dataJson = new JSONObject(jsonStr);
				String Item_Id = dataJson.getString(TDDefine.Item_Id);
				String  Item_Count = dataJson.getString(TDDefine.Item_Count);
				// Item_Count must be integer text such as "3"; parseInt turns it into the count
				// used.
				TDGAItem.onUse(Item_Id, Integer.parseInt(Item_Count));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Matches one or more digits only, so "", a sign or a decimal point fails; "99999999999"
	 * matches but overflows int, hence the catch below.
	 */
	public boolean isNumeric(String str){
	       Pattern pattern = Pattern.compile("[0-9]+");
	       return pattern.matcher(str).matches();
	}
	
	public void setAccount(String jsonStr){
		if(this.isPluginInited()){
			try {
				JSONObject dataJson = new JSONObject(jsonStr);
				// All seven keys are read before TDGAAccount is touched, so a missing key leaves
				// the account state unchanged.
				String Account_Id = dataJson.getString(TDDefine.Account_Id);
				String  Account_Type = dataJson.getString(TDDefine.Account_Type);
				String  Account_Name = dataJson.getString(TDDefine.Account_Name);
				String  Account_Level = dataJson.getString(TDDefine.Account_Level);
				String  Account_Gender = dataJson.getString(TDDefine.Account_Gender);
				String  Account_Age = dataJson.getString(TDDefine.Account_Age);
				String  Server_Id = dataJson.getString(TDDefine.Server_Id);
				
				// Name and server are always set; level and age follow only when their text is all
				// digits, so "12" is applied while "12.5" or "" is skipped.
				TDGAAccount account = TDGAAccount.setAccount(Account_Id);
				account.setAccountName(Account_Name);
				account.setGameServer(Server_Id);
				// If parseInt overflows here, the id, name and server already set remain, and age,
				// type and gender are skipped.
				if(isNumeric(Account_Level)){
					account.setLevel(Integer.parseInt(Account_Level));
				}
				
				if(isNumeric(Account_Age)){
					account.setAge(Integer.parseInt(Account_Age));
				}
				
				// Account_Type and Account_Gender are enum ordinals. isNumeric already rules out
				// negatives, so only the upper bound is checked. With N constants, "0" to N-1
				// select one and any larger value is ignored.
				if(isNumeric(Account_Type)){
					int at = Integer.parseInt(Account_Type);
					if(at < TDGAAccount.AccountType.values().length){
						account.setAccountType(TDGAAccount.AccountType.values()[at]);
					}
				}
				
				if(isNumeric(Account_Gender)){
					int gender = Integer.parseInt(Account_Gender);
					if(gender < TDGAAccount.Gender.values().length){
						account.setGender(TDGAAccount.Gender.values()[gender]);
					}
				}
				
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				// isNumeric also accepts overlong digit strings
				e.printStackTrace();
			}
		}
	}
	
	public void setCaptureUncaughtException(boolean enable){
		if(this.isPluginInited()){
			//TODO 设置捕获Crash日志
		}
	}
	
	public void setSessionContinueMillis(long millis){
		if(this.isPluginInited()){
		}
	}
	
	public void startLevel(String jsonStr){
		if(this.isPluginInited()){
			try {
				JSONObject dataJson = new JSONObject(jsonStr);
				String Level_Id = dataJson.getString(TDDefine.Level_Id);
				// Begins a mission keyed by the level id; startTask does the same with Task_Id.
				TDGAMission.onBegin(Level_Id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void startSession(){
	}
	
	public void startTask(String jsonStr){
		if(this.isPluginInited()){
			try {
				JSONObject dataJson = new JSONObject(jsonStr);
				String Task_Id = dataJson.getString(TDDefine.Task_Id);
				TDGAMission.onBegin(Task_Id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void stopSession(){
	}

	
		
}
