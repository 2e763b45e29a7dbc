/*
 * Demo activity that drives the YHSDK singleton from the game's side. onCreate builds one button
 * per ACTIONS entry, registers itself as the SDK listener, then runs init and the SDK's onCreate.
 * A click is dispatched by the button's label to the user or pay plugin. Every listener callback
 * becomes a short toast, and each lifecycle override calls super before forwarding the event to
 * the SDK.
 */
package com.evvavio.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvavio.sdk.IYHSDKListener;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHApplication;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;

/**
 * Example game: the game's side of the SDK. A button for each thing a player asks for; every result
 * the SDK reports is shown as a toast.
 */
public class GameActivity extends Activity implements IYHSDKListener, View.OnClickListener {
	/**
	 * The labels double as commands, because onClick matches on the button text. A label renamed
	 * here but not in onClick falls through to the final else branch, which calls exit.
	 */
	private static final String[] ACTIONS = {"login", "switchLogin", "logout", "submitExtraData", "pay", "exit"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((YHApplication) getApplication()).addActivity(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (String action : ACTIONS) {
			Button button = new Button(this);
			button.setText(action);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		setContentView(layout);
		// YHSDK passes results to its listener without a null check, so the listener is set before
		// init; GameTest expects init's own result to arrive here as a toast.
		YHSDK.getInstance().setSDKListener(this);
		YHSDK.getInstance().init(this);
		// YHSDK sends lifecycle events to whichever ActivityCallbackAdapter is set when they
		// occur, a no-op one by default, so this call comes after init.
		YHSDK.getInstance().onCreate();
	}

	@Override
	public void onClick(View view) {
		// The cast holds because only the buttons built in onCreate register this listener.
		String action = ((Button) view).getText().toString();
		if (action.equals("login")) {
			YHSDK.getInstance().getUser().login();
		} else if (action.equals("switchLogin")) {
			YHSDK.getInstance().getUser().switchLogin();
		} else if (action.equals("logout")) {
			YHSDK.getInstance().getUser().logout();
		} else if (action.equals("submitExtraData")) {
			UserExtraData data = new UserExtraData();
			// Type 3 is one of the types GameTest sees reach the channel; it is logged there as
			// enterServer.
			data.setDataType(3);
			data.setRoleID("10001");
			data.setRoleName("Hero");
			data.setRoleLevel("1");
			data.setServerID(1);
			data.setServerName("S1");
			data.setMoneyNum(0);
			YHSDK.getInstance().getUser().submitExtraData(data);
		} else if (action.equals("pay")) {
			YHPayParams params = new YHPayParams();
			params.setProductId("gold60");
			params.setProductName("60 gold");
			params.setProductDesc("60 gold");
			params.setPrice(6);
			// The ID comes from the clock in milliseconds, so two taps within the same millisecond
			// send the same order ID.
			params.setOrderID("order" + System.currentTimeMillis());
			params.setServerId("1");
			params.setServerName("S1");
			params.setRoleId("10001");
			params.setRoleName("Hero");
			params.setRoleLevel(1);
			YHSDK.getInstance().getPay().pay(params);
		} else {
			// Reached for "exit" and also for any label not matched above.
			YHSDK.getInstance().getUser().exit();
		}
	}

	private void show(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(int code, String msg) {
		// For example, a failed init shows "2: " followed by the failure text.
		show(code + ": " + msg);
	}

	@Override
	public void onLoginResult(String result) {
		show("login: " + result);
	}

	@Override
	public void onSwitchAccount() {
		show("switch account");
	}

	@Override
	public void onLogout() {
		show("logout");
	}

	@Override
	public void onSureQuitResult() {
		show("quit");
	}

	@Override
	public void onCancelQuitResult() {
		show("quit cancelled");
	}

	/**
	 * Each lifecycle override below calls super first and then forwards to the SDK. GameTest
	 * checks the order in which these events reach the channel.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		YHSDK.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		YHSDK.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		YHSDK.getInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		YHSDK.getInstance().onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((YHApplication) getApplication()).removeActivity(this);
		// The activity is removed from the application before the SDK's onDestroy runs.
		YHSDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		YHSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
