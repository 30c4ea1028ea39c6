/*
 * Parses the changed preference value as a background number and stores it in both static
 * WallpaperActivity fields, then starts a fresh interstitial load on the settings screen.
 */
package com.cymenex.diwalilivewallpaper;

import android.preference.Preference;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class PrefsChangeListener implements Preference.OnPreferenceChangeListener {
    final Prefs prefs;

    PrefsChangeListener(Prefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Log.e( "APp", "new value is:" + newValue.toString() );

        // parseInt throws on non-numeric text, so the preference values must be whole-number
        // strings.
        WallpaperActivity.currentBackground = Integer.parseInt( newValue.toString() );
        WallpaperActivity.pendingBackground = Integer.parseInt( newValue.toString() );
        // Prefs itself serves as the ad's Context.
        InterstitialAd ins = new InterstitialAd(prefs);
        this.prefs.interstitialAd = ins;
        ins.setAdUnitId(this.prefs.interstitialAdUnitId);
        ins.loadAd(new AdRequest.Builder().build());
        ins.setAdListener(new PrefsAdListener(prefs, prefs));

        // true lets the preference save the new value.
        return true;
    }
}
