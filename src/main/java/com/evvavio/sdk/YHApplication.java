/*
 * Base Application that installs CrashHandler as the default uncaught exception handler and
 * forwards attach, create and configuration events to YHSDK. It keeps a list of activities so that
 * exit can finish them before killing the process. CrashHandler calls back into writeErrorLog,
 * getTopPackageName and exit, so the crash path runs through this class. Crash reports are sent to
 * YHLogger and appended to a per-day file on external storage.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class YHApplication extends Application
{
	/**
	 * Created during field initialization with a reference to this object, but only installed in
	 * onCreate.
	 */
	private Thread.UncaughtExceptionHandler uncaughtHandler = new CrashHandler(this);
	private static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/immqy/log/";
	/**
	 * The date is formatted once, when the class loads, so a process that keeps running past
	 * midnight keeps writing to the earlier day's file.
	 */
	private static final String LOG_FILE = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new Date()) + "_immy.txt";
	/**
	 * Activities are only tracked if they call addActivity and removeActivity themselves; exit
	 * finishes only those in this list.
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();
	
	public void addActivity(Activity activity)
	{
		this.activities.add(activity);
	}
	
	public void removeActivity(Activity activity)
	{
		this.activities.remove(activity);
	}
	
	public void exit()
	{
		for (Activity activity : activities)
		{
			// Null entries are skipped so that one null entry does not stop the loop.
			if (activity != null)
			{
				activity.finish();
			}
		}
	    // The process is killed after the finish calls are issued, ending the app even if the
	    // activities have not finished yet.
	    android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public void attachBaseContext(Context ctx) 
	{
		super.attachBaseContext(ctx);
		YHSDK.getInstance().onAppAttachBaseContext(this, ctx);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		YHSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// The handler is set before YHSDK.onAppCreate, so crashes during SDK startup also go
		// through CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(this.uncaughtHandler);
		YHSDK.getInstance().onAppCreate(this);
	}
	
	/**
	 * Returns the package of the topmost task, or null when no task list is returned.
	 */
	protected String getTopPackageName(Context context)
	{
		String packageName = null;
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the one currently on top.
		if (activityManager.getRunningTasks(1) != null)
		{
			ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
			packageName = topActivity.getPackageName();
		}
		return packageName;
	}
	
	protected void writeErrorLog(Throwable throwable)
	{
		String crashInfo = null;
        ByteArrayOutputStream baos = null;
        PrintStream ps = null;
        try
        {
            baos = new ByteArrayOutputStream();
            ps = new PrintStream(baos);
            // The stack trace is printed into an in-memory buffer so it can be turned into a
            // string.
            throwable.printStackTrace(ps);
            // Bytes are decoded with the platform default charset.
            crashInfo = new String(baos.toByteArray());
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        finally
        {
            try 
            {
                if (ps != null) 
                {
                	ps.close();
                }
                if (baos != null) 
                {
                	baos.close();
                }
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
        
        YHLogger.getInstance().setTesting(4086, 3, "崩溃信息:\n" + crashInfo);

		File logDir = new File(LOG_DIR);
		if (!logDir.exists())
		{
			// Creates the whole directory tree the first time a crash is logged.
			logDir.mkdirs();
		}
		File logFile = new File(logDir, LOG_FILE);
		
        try 
        {
            // Append mode keeps every crash from the same day in one file.
            FileOutputStream fos = new FileOutputStream(logFile, true);
            try
            {
                // The stack trace is encoded with the default charset, matching the decode above.
                fos.write(crashInfo.getBytes());
            }
            finally
            {
                fos.close();
            }
        } 
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
	}
}
