/*
 * Account-system adapter that starts JinWanSDK initialization in its constructor, using YHSDK's
 * SDKParams. Each user operation runs the YHUserAdapter base method first and then forwards to the
 * JinWanSDK singleton.
 */
package com.evvavio.sdk;

import android.app.Activity;

import com.evvavio.sdk.utils.Arrays;

/**
 * 聚玩账户系统
 */
public class JinWanUser extends YHUserAdapter{
	// 当前渠道支持的方法名
	private String[] supportedMethods = {"login", "switchLogin", "submitExtraData", "exit", "logout"};

	/** Activity实例 */
	public JinWanUser(Activity context) {
		// 初始化SDK
		JinWanSDK.getInstance().initSDK(YHSDK.getInstance().getSDKParams());
	}

	/**
	 * 帐户系统是否支持某个方法
	 * 判断传递进支付渠道的参数中，是否有当前支付渠道支持的参数。
	 * 仅调用当前支付渠道需要用到的参数，其它参数全部忽略。
	 * */
	public boolean isSupportMethod(String methodName) {
		// Answers from the fixed supportedMethods list, so any name not listed there is reported
		// as unsupported.
		return Arrays.contain(supportedMethods, methodName);
	}

	/**
	 * 登录操作
	 */
	public void login() {
		super.login();
		// If init has not finished yet, JinWanSDK queues this call until its init callback fires.
		JinWanSDK.getInstance().login();
	}

	/**
	 * 切换帐户操作
	 */
	public void switchLogin() {
		super.switchLogin();
		JinWanSDK.getInstance().switchLogin();
	}

	/**
	 * 登出操作
	 */
	public void logout() {
		super.logout();
		JinWanSDK.getInstance().logout();
	}

	/**
	 * 提交额外的玩家数据
	 * @param uData 要提交的额外玩家数据
	 */
	public void submitExtraData(UserExtraData uData) {
		super.submitExtraData(uData);
		JinWanSDK.getInstance().submitExtraData(uData);
	}

	/**
	 * 退出游戏
	 */
	public void exit() {
		super.exit();
		JinWanSDK.getInstance().exitSDK();
	}
}
