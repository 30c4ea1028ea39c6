package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's listener of ad events.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
