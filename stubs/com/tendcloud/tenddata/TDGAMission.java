package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for TalkingData's mission events: each call logs what it would send. */
public class TDGAMission {

	public static void onBegin(String missionId) {
		Log.i(TalkingDataGA.TAG, "mission begin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i(TalkingDataGA.TAG, "mission completed " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		Log.i(TalkingDataGA.TAG, "mission failed " + missionId + " " + cause);
	}
}
