/*
 * No-op base for the Activity lifecycle hooks that YHSDK forwards. YHSDK holds a plain instance of
 * it until setActivityCallback replaces it, and subclasses override only the events they need.
 */
package com.evvavio.sdk;

import android.content.Intent;

/**
 * 游戏Activity生命周期的回调，各方法默认不做任何事
 */
public class ActivityCallbackAdapter {
	public void onCreate() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
