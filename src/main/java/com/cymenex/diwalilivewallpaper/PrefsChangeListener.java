package com.cymenex.diwalilivewallpaper;

import android.preference.Preference;
import android.util.Log;

import com.google.android.gms.ads.e_2;

final class PrefsChangeListener implements Preference.OnPreferenceChangeListener {
    final Prefs prefs;

    PrefsChangeListener(Prefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        com.google.android.gms.ads.i ins;
        Log.e( "APp", "new value is:" + newValue.toString() );

        WallpaperActivity.currentRating = Integer.parseInt( newValue.toString() );
        WallpaperActivity.pendingRating = Integer.parseInt( newValue.toString() );
        ins = new com.google.android.gms.ads.i(prefs);
        this.prefs.interstitialAd = ins;
        ins.a(this.prefs.interstitialAdUnitId);
        ins.a(new e_2().a());
        ins.a(new PrefsAdListener(prefs, prefs));

        return true;
    }
}
