package com.cymenex.diwalilivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen of the wallpaper: a list of backgrounds, whose changes go to PrefsChangeListener.
 */
public class Prefs extends PreferenceActivity {
    com.google.android.gms.ads.i interstitialAd;
    String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);
        findPreference("background").setOnPreferenceChangeListener(new PrefsChangeListener(this));
    }
}
