/*
 * Loads the settings screen from the prefs XML resource and hands every change of the background
 * preference to a PrefsChangeListener built with this activity.
 */
package com.cymenex.diwalilivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Settings screen of the wallpaper: a list of backgrounds, whose changes go to PrefsChangeListener.
 */
public class Prefs extends PreferenceActivity {
    InterstitialAd interstitialAd;
    String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);
        // findPreference gives null when prefs.xml has no preference keyed background, so this
        // line needs that key to exist before the listener can be attached.
        findPreference("background").setOnPreferenceChangeListener(new PrefsChangeListener(this));
    }
}
