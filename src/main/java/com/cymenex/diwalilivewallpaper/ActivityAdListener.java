/*
 * Ad callback bound to WallpaperActivity: when an ad closes it shows the activity's current
 * interstitial, but only if that one has finished loading. Load failures just go to the base
 * class.
 */
package com.cymenex.diwalilivewallpaper;

import android.content.Context;

final class ActivityAdListener extends AdCallbackBase {
    final WallpaperActivity activity;

    ActivityAdListener(WallpaperActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }
}
