package com.evvavio.sdk;

import android.app.Activity;

/**
 * 聚玩支付
 * 
 */
public class JinWanPay implements IPay {

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            App的上下文对象
	 */
	public JinWanPay(Activity context) {
	}
	
	/**
	 * 购买物品，传递进行购买的物品信息
	 */
	@Override
	public void pay(YHPayParams params) {
		// Delegates entirely to the SDK singleton, which rejects the call unless already logged
		// in.
		JinWanSDK.getInstance().pay(params);
	}

	/**
	 * 判断传递进支付渠道的参数中，是否有当前支付渠道支持的参数。
	 * 仅调用当前支付渠道需要用到的参数，其它参数全部忽略。
	 * @param methodName 传递进支付渠道的参数名
	 */
	@Override
	public boolean isSupportMethod(String methodName) {
		// Every method name is reported as supported.
		return true;
	}
}
