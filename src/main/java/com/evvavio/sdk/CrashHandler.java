/*
 * Installs as the process-wide uncaught exception handler for YHApplication. It first records the
 * crash through the application, then tries to relaunch the launcher activity of whichever package
 * sits on top of the task stack, and finally tears the process down through YHApplication.exit.
 * The relaunch is requested before exit runs, while the process is still alive.
 */
package com.evvavio.sdk;

import android.content.Intent;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

final class CrashHandler implements Thread.UncaughtExceptionHandler 
{
	/**
	 * Owning application; it supplies the crash log writer, the top-package lookup, the package
	 * manager and the final exit.
	 */
	private YHApplication app; 
	
	CrashHandler(YHApplication application)
	{
		this.app = application;
	}
	
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) 
	{
		this.app.writeErrorLog(ex);
		// A null result means no task list was returned, in which case no relaunch is attempted.
		String topPackageName = this.app.getTopPackageName(this.app.getApplicationContext());
		if (topPackageName != null)
		{
			// 重新启动前台应用的启动界面
			try
			{
				// getPackageInfo throws NameNotFoundException when the package is not installed,
				// which jumps to the catch below and skips every launch step.
				PackageInfo packageInfo = this.app.getPackageManager().getPackageInfo(topPackageName, 0);
		        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		        mainIntent.setPackage(packageInfo.packageName);
		        List<ResolveInfo> resolveInfos = this.app.getPackageManager().queryIntentActivities(mainIntent, 0);
		        // Only the first launcher activity the query returns is used; an empty result
		        // leaves resolveInfo null and skips the relaunch.
		        ResolveInfo resolveInfo = resolveInfos.isEmpty() ? null : resolveInfos.get(0);
		        if (resolveInfo != null)
		        {
		        	String packageName = resolveInfo.activityInfo.packageName;
		        	String className = resolveInfo.activityInfo.name;
		        	Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		        	launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		        	ComponentName cn = new ComponentName(packageName, className);
		        	launchIntent.setComponent(cn);
		        	// 从Application启动Activity需要新任务
		        	launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        	this.app.startActivity(launchIntent);
		        }
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// 找不到包时不重启，直接退出
			}
		}
		// Runs on every path, including a null top package, no launcher activity or a missing
		// package.
		this.app.exit();
	}
}
