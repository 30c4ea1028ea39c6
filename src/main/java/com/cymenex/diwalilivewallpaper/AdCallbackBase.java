/*
 * Keeps one Context for every listener that extends this base; it is set once in the constructor
 * and, being final, is never reassigned.
 */
package com.cymenex.diwalilivewallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Base of the app's ad listeners; keeps the Context it was made with.
 */
class AdCallbackBase extends AdListener {
    final Context context;

    AdCallbackBase(Context context) {
        this.context = context;
    }
}
