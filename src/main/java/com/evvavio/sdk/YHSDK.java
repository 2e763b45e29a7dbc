/*
 * Singleton hub between the game, Android and one channel. init loads the channel properties from
 * assets and builds the user and pay plugins. Results come back through the onResult family and go
 * to the game's listener, and lifecycle calls are relayed to the current activity callback or
 * application proxy. Until init runs, getUser, getPay and getSDKParams return null, and a result
 * that arrives before setSDKListener throws NullPointerException.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 游戏、Android与渠道插件之间的中枢（单例）
 */
public class YHSDK {
	/** 渠道参数文件，放在游戏的assets中 */
	private static final String CONFIG_FILE = "evvavio_config.properties";

	private static final YHSDK INSTANCE = new YHSDK();

	/**
	 * The Activity given to the latest init; a second init replaces it and builds new plugins.
	 */
	private Activity context;
	private SDKParams sdkParams;
	private YHUserAdapter user;
	private IPay pay;
	private IYHSDKListener listener;
	/**
	 * Null until a login result carrying a uid arrives. A later result that cannot be parsed keeps
	 * the old token.
	 */
	private UToken uToken;
	// 初始化前的生命周期调用不做任何事
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
	/**
	 * Set only in onAppAttachBaseContext. onAppCreate and onAppConfigurationChanged dereference
	 * it, so calling either one first throws NullPointerException.
	 */
	private IApplicationListener applicationListener;

	public static YHSDK getInstance() {
		return INSTANCE;
	}

	/**
	 * 初始化：读取渠道参数，创建账户与支付插件
	 */
	public void init(Activity context) {
		this.context = context;
		Properties properties = new Properties();
		// If opening or loading the file fails, the error is logged and the properties stay empty.
		// Every SDKParams getter then returns null, 0 or false instead of init failing.
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			properties.load(in);
			in.close();
		} catch (IOException e) {
			YHLogger.getInstance().e("load " + CONFIG_FILE + " failed:" + e.getMessage());
		}
		// sdkParams is assigned before the plugins are constructed, so anything they read through
		// getSDKParams during construction is already set.
		this.sdkParams = new SDKParams(properties);
		this.user = new JinWanUser(context);
		this.pay = new JinWanPay(context);
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public YHUserAdapter getUser() {
		return user;
	}

	public IPay getPay() {
		return pay;
	}

	public UToken getUToken() {
		return uToken;
	}

	public void setSDKListener(IYHSDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	/**
	 * This and the other result relays dereference listener directly.
	 */
	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	/**
	 * 登录成功：保存本次会话的用户凭证，再通知游戏
	 */
	public void onLoginResult(String result) {
		try {
			// For example, {"uid":"ab12"} stores a token whose suid is ab12. Text that is not
			// JSON, or that lacks uid, is logged and the previous token kept, but the game still
			// receives the raw result.
			uToken = new UToken(new JSONObject(result).getString("uid"));
		} catch (JSONException e) {
			YHLogger.getInstance().e("login result without uid:" + result);
		}
		listener.onLoginResult(result);
	}

	public void onSwitchAccount() {
		listener.onSwitchAccount();
	}

	public void onLogout() {
		listener.onLogout();
	}

	public void onSureQuitResult() {
		listener.onSureQuitResult();
	}

	public void onCancelQuitResult() {
		listener.onCancelQuitResult();
	}

	public void onCreate() {
		// Each relay calls the callback current at that moment; after setActivityCallback, later
		// events go only to the new one.
		activityCallback.onCreate();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 创建渠道的代理Application，并转发Application的事件
	 */
	public void onAppAttachBaseContext(Application application, Context base) {
		// A new proxy is built on every call and replaces any earlier one. Only base is passed on;
		// application is not.
		applicationListener = new JinWanApplication();
		applicationListener.onProxyAttachBaseContext(base);
	}

	public void onAppCreate(Application application) {
		applicationListener.onProxyCreate();
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		applicationListener.onProxyConfigurationChanged(newConfig);
	}
}
