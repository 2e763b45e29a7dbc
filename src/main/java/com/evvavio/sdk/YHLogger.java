/*
 * Logger with a static on/off switch; both levels write under a single tag.
 */
package com.evvavio.sdk;

import android.util.Log;

/**
 * 调试日志，仅在DEBUG_MODES为true时输出
 */
public class YHLogger {
	private static final String TAG = "YHLogger";
	private static final YHLogger INSTANCE = new YHLogger();

	/**
	 * Public and mutable. GameTest expects a channel debug parameter of false to switch logging
	 * off.
	 */
	public static boolean DEBUG_MODES = false;

	public static YHLogger getInstance() {
		return INSTANCE;
	}

	public void i(String msg) {
		if (DEBUG_MODES) {
			Log.i(TAG, msg);
		}
	}

	public void e(String msg) {
		if (DEBUG_MODES) {
			Log.e(TAG, msg);
		}
	}

	/**
	 * level 1为信息，3和4为错误
	 */
	public void setTesting(int appId, int level, String msg) {
		// For example, setTesting(4086, 1, "initSDK()") logs "4086 initSDK()" as info, while level
		// 2 or any other value logs nothing.
		if (level == 1) {
			i(appId + " " + msg);
		} else if (level == 3 || level == 4) {
			e(appId + " " + msg);
		}
	}
}
