/*
 * Starts the Prefs screen with an explicit intent built from the held activity, so no intent
 * filter is needed and the target is always this app's screen.
 */
package com.cymenex.diwalilivewallpaper;

import android.content.Intent;
import android.view.View;

/**
 * Opens the wallpaper settings screen.
 */
final class ThirdButtonClickListener implements View.OnClickListener {
	final WallpaperActivity activity;

	ThirdButtonClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, Prefs.class));
	}
}
