package com.u8.sdk;

import android.content.Intent;

/**
 * Activity lifecycle hooks that U8SDK forwards to plugins; each does nothing unless overridden.
 */
public class ActivityCallbackAdapter {

	/**
	 * Every callback receives every result, including request codes that its plugin did not start.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onNewIntent(Intent intent) {

	}

	public void onStart() {

	}

	public void onRestart() {

	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onStop() {

	}

	public void onDestroy() {

	}
}
