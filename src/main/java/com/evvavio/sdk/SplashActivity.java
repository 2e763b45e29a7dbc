/*
 * Splash screen that looks up its layout and image view by resource name at runtime and fades the
 * image in over 2000 ms. It then hands off to SplashAnimationListener, which opens the next
 * activity when the animation ends.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getIdentifier resolves the layout at runtime and returns 0 when no resource of that name
        // exists.
        int id_evvavio_splash = getResources().getIdentifier("evvavio_splash", "layout", getPackageName());
        setContentView(id_evvavio_splash);
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setRepeatMode(AlphaAnimation.REVERSE);
        // A repeat count of 0 means the fade plays once, so the REVERSE repeat mode never applies.
        aa.setRepeatCount(0);
        aa.setDuration(2000);
        int id_evvavio_splash_img = getResources().getIdentifier("evvavio_splash_img", "id", getPackageName());
        ImageView imageView = findViewById(id_evvavio_splash_img);
        // Fallback: the shown layout's root must be a RelativeLayout whose first child is an ImageView.
        if (imageView == null)
        {
        	int id_evvavio_splash_layout = getResources().getIdentifier("evvavio_splash_layout", "id", getPackageName());
        	RelativeLayout splashLayout = findViewById(id_evvavio_splash_layout);
        	imageView = (ImageView)splashLayout.getChildAt(0);
        }

        imageView.setAnimation(aa);
        // The listener sees the animation end and then moves on from the splash screen.
        aa.setAnimationListener(new SplashAnimationListener(this));
    }
}
