/*
 * Stand-in for the channel SDK jar (com.jinwan), which no registry serves: just what this adapter calls.
 */
package com.jinwan.common;

import android.app.Application;

public class SijiuApplication extends Application {
}
