package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for TalkingData's item events: each call logs what it would send. */
public class TDGAItem {

	public static void onPurchase(String item, int count, double price) {
		Log.i(TalkingDataGA.TAG, "item purchase " + item + " x" + count + " at " + price);
	}

	public static void onUse(String item, int count) {
		Log.i(TalkingDataGA.TAG, "item use " + item + " x" + count);
	}
}
