/*
 * Robolectric tests of the application-level path. They cover the application Robolectric starts
 * installing a crash handler and relaying Application events to the channel proxy. They also cover
 * a crash writing a dated log file, restarting the splash and finishing open activities, and the
 * splash handing over to the game. logs is shared with GameTest.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.evvavio.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Returns only the message texts for one tag, in the order they were logged.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Reads a private static String of YHApplication by reflection; get(null) works only because
	 * the field is static.
	 */
	private static String field(String name) throws Exception {
		Field field = YHApplication.class.getDeclaredField(name);
		field.setAccessible(true);
		return (String) field.get(null);
	}

	@Test
	public void applicationStartsChannelApplicationAndCrashHandler() {
		YHApplication app = (YHApplication) RuntimeEnvironment.getApplication();
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		// Attach and create were logged when Robolectric set up the application, so this call
		// supplies the third entry and the list must match in that order.
		app.onConfigurationChanged(new Configuration());
		assertEquals(java.util.Arrays.asList("----------onProxyAttachBaseContext()===================",
				"----------onProxyCreate()===================",
				"----------onProxyConfigurationChanged()==================="), logs("evvavio"));
	}

	@Test
	public void crashIsLoggedThenLauncherRestartedAndActivitiesFinished() throws Exception {
		YHApplication app = (YHApplication) RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, GameActivity.class);
		// Gives ActivityManager a single running task with GameActivity on top; this is the state
		// in which the crash is raised.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Calls the default handler directly instead of throwing, so the test thread keeps running
		// and can check the effects.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		// The path is fixed when YHApplication loads, which may be in an earlier test.
		File log = new File(field("LOG_DIR"), field("LOG_FILE"));
		// The name must end with today's date in yyyy-MM-dd format followed by a fixed suffix.
		assertTrue(log.getPath().endsWith("/immqy/log/" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + "_immy.txt"));
		// The file starts with the exception's toString: the class name, then the message.
		assertTrue(new String(Files.readAllBytes(log.toPath())).startsWith("java.lang.IllegalStateException: boom"));
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		// Started from the application context, so Android requires a new task.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The crash handling must also finish the game activity that was open.
		assertTrue(game.isFinishing());
	}

	@Test
	public void splashStartsGameWhenFadeEnds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// By the time setup returns, the splash has already started the game and is finishing.
		assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
