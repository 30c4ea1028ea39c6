package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's interstitial ad. No ad network is reachable here: a request
 * loads nothing and only logs its ad unit id, so no ad is ever loaded or shown.
 */
public final class InterstitialAd {
    private String adUnitId;

    /**
     * The context is dropped here, while the library keeps it to load and show ads.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "no ad network; nothing loaded for " + adUnitId);
    }

    /** With no ad network the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        // Always false here, while the library returns true once a requested ad has loaded.
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void show() {
    }
}
