/*
 * Click handler that ignores the clicked view and passes its stored activity to
 * WallpaperActivity's static openPipCameraStore method.
 */
package com.cymenex.diwalilivewallpaper;

import android.view.View;

final class WallpaperClickListenerTwo implements View.OnClickListener {
    final WallpaperActivity activity;

    WallpaperClickListenerTwo(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WallpaperActivity.openPipCameraStore(activity);
    }
}
