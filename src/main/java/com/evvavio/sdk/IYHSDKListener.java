/*
 * Callbacks the game implements. YHSDK forwards each channel result to the single listener that is
 * registered.
 */
package com.evvavio.sdk;

/**
 * 游戏接收SDK结果的监听
 */
public interface IYHSDKListener {
	void onResult(int code, String msg);

	void onLoginResult(String result);

	void onSwitchAccount();

	void onLogout();

	void onSureQuitResult();

	void onCancelQuitResult();
}
