package com.evvavio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does: the manifest's application, the launcher's splash, then the game
 * that the splash hands over to. Run by the README's start command; it prints what it sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launch() throws Exception {
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		View image = splash.findViewById(splash.getResources().getIdentifier("evvavio_splash_img", "id", splash.getPackageName()));
		System.out.println("splash image: " + image);
		// setup() idles the main looper, so the fade has run to its end.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("fade ended: started " + next.getComponent().getClassName() + ", splash finished: " + splash.isFinishing());
		Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("game: " + game + ", told: " + ShadowToast.getTextOfLatestToast());
	}
}
