/*
 * Base class for account plugins. Subclasses override the operations they provide and must answer
 * isSupportMethod.
 */
package com.evvavio.sdk;

/**
 * 账户插件的基类，各操作默认不做任何事
 */
public abstract class YHUserAdapter {
	public void login() {
	}

	public void switchLogin() {
	}

	public void logout() {
	}

	public void submitExtraData(UserExtraData extraData) {
	}

	public void exit() {
	}

	public abstract boolean isSupportMethod(String methodName);
}
