package com.cymenex.diwalilivewallpaper;

import android.content.Context;

/**
 * Ad callback for the settings screen: after an ad closes it shows the Prefs interstitial if that
 * one has loaded. Failures just reach the base class.
 */
final class PrefsAdListener extends AdCallbackBase {
    final Prefs prefs;

    PrefsAdListener(Prefs prefs, Context context) {
        super(context);
        this.prefs = prefs;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        if (this.prefs.interstitialAd.isLoaded()) {
            this.prefs.interstitialAd.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }
}
