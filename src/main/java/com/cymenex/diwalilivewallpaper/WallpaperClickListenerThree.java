/*
 * Click handler that ignores the clicked view and calls openSongCutterStore on the activity it was
 * constructed with.
 */
package com.cymenex.diwalilivewallpaper;

import android.view.View;

final class WallpaperClickListenerThree implements View.OnClickListener {
    final WallpaperActivity activity;

    WallpaperClickListenerThree(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openSongCutterStore();
    }
}
