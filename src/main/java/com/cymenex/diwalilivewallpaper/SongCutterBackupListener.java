package com.cymenex.diwalilivewallpaper;

import android.view.View;

/**
 * Click handler that sends every click on its view to the activity's song cutter store-page
 * opener.
 */
final class SongCutterBackupListener implements View.OnClickListener {
    final WallpaperActivity activity;

    SongCutterBackupListener(WallpaperActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.openSongCutterStore();
    }
}
