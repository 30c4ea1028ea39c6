/*
 * Reacts to rating bar changes by showing a button and relabeling it, and writes the rating and a
 * love flag into one-element arrays shared with the creator, so whoever holds those arrays sees
 * each update.
 */
package com.cymenex.diwalilivewallpaper;

import android.view.View;
import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final WallpaperActivity activity;
    final FlatButton button;
    final float[] ratingValues;
    final boolean[] loveFlags;

    RatingChangeListener(WallpaperActivity activity, FlatButton button, float[] ratingValues, boolean[] loveFlags) {
        this.activity = activity;
        this.button = button;
        this.ratingValues = ratingValues;
        this.loveFlags = loveFlags;
    }

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        button.setVisibility(View.VISIBLE);
        ratingValues[0] = rating;
        // A rating of 4.0 or more picks show_love and sets the flag; a rating of 3.5 picks thanks
        // and clears it.
        if (rating >= 4.0F) {
            loveFlags[0] = true;
            button.setText(activity.getResources().getString(R.string.show_love));
        } else {
            loveFlags[0] = false;
            button.setText(activity.getResources().getString(R.string.thanks));
        }
    }
}
