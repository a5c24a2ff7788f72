/*
 * Share plugin that passes the share string to TianyouSDK.shareToFb, which expects JSON with a
 * stringCustom key.
 */
package com.u8.sdk;

public class TianyouShare implements IShare{

	@Override
	public boolean isPluginInited() {
		return true;
	}

	@Override
	public void setupWithParams(String params) {
		
	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}

	@Override
	public void share(String str) {
		TianyouSDK.getInstance().shareToFb(str);
		
	}
	
}
