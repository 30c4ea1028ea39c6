package com.cymenex.diwalilivewallpaper;

import android.view.View;

/**
 * Click handler for the link view; every click opens the song cutter store page through the
 * activity.
 */
final class SongCutterLinkListener implements View.OnClickListener {
    final WallpaperActivity activity;

    SongCutterLinkListener(WallpaperActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.openSongCutterStore();
    }
}
