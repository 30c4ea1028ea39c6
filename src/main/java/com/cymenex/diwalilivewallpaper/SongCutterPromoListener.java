package com.cymenex.diwalilivewallpaper;

import android.view.View;

/**
 * Click handler for the promo view; every click opens the song cutter store page through the
 * activity.
 */
final class SongCutterPromoListener implements View.OnClickListener {
    final WallpaperActivity activity;

    SongCutterPromoListener(WallpaperActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.openSongCutterStore();
    }
}
