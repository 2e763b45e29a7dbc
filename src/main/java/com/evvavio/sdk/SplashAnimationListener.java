/*
 * Animation listener that only acts when the animation ends: it resolves the game activity class
 * from a name string, starts it and finishes the splash activity. Its start and repeat handlers do
 * nothing.
 */
package com.evvavio.sdk;

import android.content.Intent;
import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener
{
	private SplashActivity splashActivity;
	
	SplashAnimationListener(SplashActivity splashActivity)
	{
		this.splashActivity = splashActivity;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// 动画结束后跳转到游戏主界面
		try
		{
			// The class is looked up by this exact name string, so it must match a class present
			// in the package.
			Class<?> cls = Class.forName("{EvvaVioSDK_Game_Activity}");
			Intent intent = new Intent(splashActivity, cls);
			splashActivity.startActivity(intent);
			splashActivity.finish();
		}
		catch (Exception e)
		{
			// Any failure here, such as the class not being found, is printed and leaves the
			// splash activity open.
			e.printStackTrace();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{

	}
}
