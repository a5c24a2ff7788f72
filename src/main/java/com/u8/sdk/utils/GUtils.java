package com.u8.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device helpers.
 */
public class GUtils {

	/**
	 * The device's ANDROID_ID, or a random id where it has none; kept on first use, so the same id
	 * comes back on every call.
	 */
	public static String getDeviceID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("u8sdk", Context.MODE_PRIVATE);
		String deviceID = prefs.getString("deviceID", null);
		if (deviceID == null) {
			// ANDROID_ID is read only when no id is stored yet, so a stored id wins even if
			// ANDROID_ID changes.
			deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// A null or empty ANDROID_ID falls back to a random UUID.
			if (TextUtils.isEmpty(deviceID))
				deviceID = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned.
			prefs.edit().putString("deviceID", deviceID).commit();
		}
		return deviceID;
	}
}
