/*
 * Click handler that ignores the clicked view and passes its stored activity to
 * WallpaperActivity's static openPhotoEditorProStore method.
 */
package com.cymenex.diwalilivewallpaper;

import android.view.View;

final class WallpaperClickListenerFour implements View.OnClickListener {
    final WallpaperActivity activity;

    WallpaperClickListenerFour(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WallpaperActivity.openPhotoEditorProStore(activity);
    }
}
