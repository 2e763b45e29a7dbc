/*
 * Payment plugin returned by YHSDK.getPay. It takes the game's order and answers support questions
 * by method name.
 */
package com.evvavio.sdk;

/**
 * 支付插件
 */
public interface IPay {
	void pay(YHPayParams params);

	boolean isSupportMethod(String methodName);
}
