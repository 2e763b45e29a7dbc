/*
 * Application events that YHSDK relays to a channel proxy. Attach comes first, then create, then
 * any configuration changes.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道的代理Application
 */
public interface IApplicationListener {
	void onProxyCreate();

	void onProxyAttachBaseContext(Context ctx);

	void onProxyConfigurationChanged(Configuration newConfig);
}
