/*
 * Runs in a fixed order on each click: it stores the rated flag, then may start the store, then
 * closes the dialog.
 */
package com.cymenex.diwalilivewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Records that the app was rated, so the prompt stops, opens this app's store page when the user
 * chose to show love, and closes the rating dialog.
 */
final class RatingSubmitListener implements View.OnClickListener {
    final WallpaperActivity activity;
    /**
     * Holds one element, and its value is read at click time rather than copied at construction,
     * so any change the dialog's code makes to it after building this listener still decides the
     * store step.
     */
    final boolean[] loveFlags;

    RatingSubmitListener(WallpaperActivity activity, boolean[] loveFlags) {
        this.activity = activity;
        this.loveFlags = loveFlags;
    }

    @Override
    public final void onClick(View view) {
        activity.preferencesEditor.putBoolean("is_rated", true);
        // commit writes the flag before the store activity starts, so the prompt stays off even if
        // the user leaves the app from the store.
        activity.preferencesEditor.commit();
        if (loveFlags[0]) {
            Intent marketIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            marketIntent.addFlags(WallpaperActivity.STORE_INTENT_FLAGS);
            try {
                activity.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        }
        // Reached whether or not the store was opened, so a low rating still closes the dialog.
        activity.ratingDialog.dismiss();
    }
}
