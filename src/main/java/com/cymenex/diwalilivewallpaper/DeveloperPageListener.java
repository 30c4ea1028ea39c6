package com.cymenex.diwalilivewallpaper;

import android.view.View;

/**
 * Click handler that passes every click to the activity's static method that opens the developer's
 * store page.
 */
final class DeveloperPageListener implements View.OnClickListener {
	final WallpaperActivity activity;

	DeveloperPageListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		WallpaperActivity.openDeveloperPage(activity);
	}
}
