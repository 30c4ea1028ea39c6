package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's interstitial ad. No ad network is reachable here: a request
 * loads nothing and only logs its ad unit id, so no ad is ever loaded or shown.
 */
public final class i {
    private String adUnitId;

    public i(Context context) {
    }

    /** Takes the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad. */
    public void a(AdRequest request) {
        Log.i("Ads", "no ad network; nothing loaded for " + adUnitId);
    }

    /** Takes the listener; with no ad network it is never called. */
    public void a(AdListener listener) {
    }

    /** Whether an ad has loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void b() {
    }
}
