/*
 * Stand-in for the channel SDK jar (com.jinwan), which no registry serves: just what this adapter calls.
 */
package com.jinwan.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.jinwan.pay.SjyxPaymentInfo;
import com.jinwan.user.LoginInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * The channel's entry point. Each call logs its name under one tag; sign-in gives a guest account,
 * billing answers unpaid unless a test calls setPaid(true).
 */
public class Sjyx {
	private static final String TAG = "Sjyx";
	private static int appid;
	private static String appkey;
	private static boolean paid;
	private static UserApiListenerInfo userListener;

	public static void initInterface(Activity activity, int appid, String appkey, String qqToken, boolean debug, InitListener listener) {
		Log.i(TAG, "initInterface " + appid);
		Sjyx.appid = appid;
		Sjyx.appkey = appkey;
		if (appid > 0 && appkey != null && !appkey.isEmpty()) {
			listener.Success("init success");
		} else {
			listener.fail("invalid appid or appkey");
		}
	}

	/** Answers with a guest account of this app, or null when the app's keys are not the ones init was given. */
	public static void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
		Log.i(TAG, "login");
		if (info.getAppid() != appid || !info.getAppkey().equals(appkey)) {
			listener.onSuccess(null);
			return;
		}
		String uid = UUID.nameUUIDFromBytes((appid + appkey).getBytes()).toString().substring(0, 8);
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		listener.onSuccess(new LoginMessageInfo("success", "login success", "guest_" + uid, uid, timestamp,
				md5(uid + timestamp + appkey), UUID.randomUUID().toString()));
	}

	/** For tests: whether payment answers paid. */
	public static void setPaid(boolean paid) {
		Sjyx.paid = paid;
	}

	public static void payment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
		Log.i(TAG, "payment " + info);
		listener.onSuccess(paid ? "paid " + info : null);
	}

	public static void exit(Activity activity, final ExitListener listener) {
		Log.i(TAG, "exit");
		new AlertDialog.Builder(activity).setMessage("Quit the game?")
				.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.ExitSuccess("exit");
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.fail("cancel");
					}
				}).show();
	}

	public static void setExtData(Activity activity, String uid, String event, String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String money, String vip, String party, long roleCreateTime, long levelUpTime) {
		Log.i(TAG, event + " " + roleId + " " + roleName + " " + roleLevel + " " + serverId + " " + serverName + " " + money);
	}

	public static void setUserListener(UserApiListenerInfo listener) {
		Log.i(TAG, "setUserListener");
		userListener = listener;
	}

	/** The channel's own logout menu. */
	public static void logout() {
		Log.i(TAG, "logout");
		userListener.onLogout("logout");
	}

	public static void startWelcomanie(Activity activity) {
		Log.i(TAG, "startWelcomanie");
	}

	public static void applicationInit(Activity activity) {
		Log.i(TAG, "applicationInit");
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onstop(Activity activity) {
		Log.i(TAG, "onstop");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void applicationDestroy(Activity activity) {
		Log.i(TAG, "applicationDestroy");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode);
	}

	private static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
