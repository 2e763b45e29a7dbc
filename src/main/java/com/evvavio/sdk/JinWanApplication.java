/*
 * Application subclass that maps proxy lifecycle hooks from IApplicationListener onto its own
 * SijiuApplication lifecycle. onProxyAttachBaseContext calls attachBaseContext and onProxyCreate
 * calls onCreate, and each hook first logs to Logcat and YHLogger. onProxyConfigurationChanged
 * only logs and does not pass the configuration to the superclass.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.jinwan.common.SijiuApplication;

public class JinWanApplication extends SijiuApplication implements IApplicationListener
{	
	/**
	 * 程序启动的初始化操作
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onProxyCreate() {
		Log.e("evvavio", "----------onProxyCreate()===================");
		YHLogger.getInstance().i("onProxyCreate()");
		YHLogger.getInstance().setTesting(4086, 1, "paojiao   onProxyCreate()");
		// onCreate only calls super.onCreate, so the proxy create reaches SijiuApplication's own
		// startup.
		onCreate();
	}

	@Override
	public void onProxyAttachBaseContext(Context ctx) {
		Log.e("evvavio", "----------onProxyAttachBaseContext()===================");
		YHLogger.getInstance().e("----------onProxyAttachBaseContext()==============");
		YHLogger.getInstance().i("onProxyAttachBaseContext()");
		YHLogger.getInstance().setTesting(4086, 1, "paojiao   onProxyAttachBaseContext()");
		// Hands the proxied context to the Application base so that this object gets its base
		// context.
		attachBaseContext(ctx);
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		Log.e("evvavio", "----------onProxyConfigurationChanged()===================");
		YHLogger.getInstance().e("------------onProxyConfigurationChanged()=============");
		YHLogger.getInstance().i("onProxyConfigurationChanged()");
		YHLogger.getInstance().setTesting(4086, 1, "paojiao   onProxyConfigurationChanged()");
	}
}
