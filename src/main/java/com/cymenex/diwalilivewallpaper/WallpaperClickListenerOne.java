/*
 * Click handler that ignores the clicked view and passes its stored activity to
 * WallpaperActivity's static openEasyTouchStore method.
 */
package com.cymenex.diwalilivewallpaper;

import android.view.View;

final class WallpaperClickListenerOne implements View.OnClickListener {
    final WallpaperActivity activity;

    WallpaperClickListenerOne(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WallpaperActivity.openEasyTouchStore(activity);
    }
}
