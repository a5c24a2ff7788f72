package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GCloud voice engine, which can't be had here: init keeps its arguments, logs
 * under the tag "GCloudVoice" and reports success (0).
 */
public class GCloudVoiceEngine {
	private static GCloudVoiceEngine instance;

	private Context context;
	private Activity activity;

	public static GCloudVoiceEngine getInstance() {
		if (instance == null)
			instance = new GCloudVoiceEngine();
		return instance;
	}

	public int init(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		Log.i("GCloudVoice", "init " + activity.getClass().getName());
		return 0;
	}
}
