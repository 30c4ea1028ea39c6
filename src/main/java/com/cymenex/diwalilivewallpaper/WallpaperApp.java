package com.cymenex.diwalilivewallpaper;

import android.app.Application;

/**
 * Application subclass with two static fields, neither set in this class.
 */
public final class WallpaperApp extends Application {
	public static String storeUrl = "";
	public static int launchCount = 0;
}
