package com.u8.sdk;

import android.app.Activity;

/**
 * Pay plugin; the activity passed to the constructor is not kept, since TianyouSDK reads the
 * context from U8SDK.
 */
public class TianyouPay implements IPay {
	public TianyouPay(Activity context){

	}


	public void pay(PayParams data) {
		// Completion is reported later, through the payment listener set in TianyouSDK.initSDK.
		TianyouSDK.getInstance().pay(data);
	}

	public void setupWithParams(String params) {
		
	}

	public boolean isSupportMethod(String method) {

		return true;
	}

	public boolean isPluginInited() {
		return true;
	}

}
