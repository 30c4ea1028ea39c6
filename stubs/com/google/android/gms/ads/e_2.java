package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's request builder.
 */
public final class e_2 {
    public AdRequest a() {
        return new AdRequest();
    }
}
