package com.cymenex.diwalilivewallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

/**
 * On click, starts a new interstitial load and then opens the system screen for choosing this
 * app's live wallpaper.
 */
final class WallpaperChooserListener implements View.OnClickListener {
	final WallpaperActivity activity;

	WallpaperChooserListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadInterstitialAd(activity.interstitialAdUnitId);
		Intent intent = new Intent();
		// From API 16, CHANGE_LIVE_WALLPAPER opens a preview of MyWallpaperService directly; older
		// versions get the general live wallpaper chooser.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			// The package and class names are literal strings, so renaming the package or
			// MyWallpaperService means updating them here.
			intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
					new ComponentName("com.cymenex.diwalilivewallpaper", "com.cymenex.diwalilivewallpaper.MyWallpaperService"));
		} else {
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		}
		intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
				new ComponentName("com.cymenex.diwalilivewallpaper", "com.cymenex.diwalilivewallpaper.MyWallpaperService"));
		activity.startActivity(intent);
	}
}
