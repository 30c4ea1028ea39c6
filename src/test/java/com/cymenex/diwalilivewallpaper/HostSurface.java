/*
 * Sets the engine's private mDrawingAllowed flag by reflection and swaps in a Surface whose
 * lockCanvas returns a new Canvas over one Bitmap, and whose unlockCanvasAndPost does nothing. The
 * Bitmap is returned, so every drawFrame paints into it and tests read its pixels directly.
 */
package com.cymenex.diwalilivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

/**
 * The host's part of a wallpaper: under Robolectric an engine has no surface, so this hands it one
 * that draws into a Bitmap, as the system compositor would show it.
 */
final class HostSurface {
    static Bitmap attach(WallpaperService.Engine engine, int width, int height) throws Exception {
        final Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        drawingAllowed.setAccessible(true);
        // The engine's surface holder refuses to lock a canvas while this flag is false, so
        // drawFrame would otherwise draw nothing.
        drawingAllowed.setBoolean(engine, true);
        ((BaseSurfaceHolder) engine.getSurfaceHolder()).mSurface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                // A new Canvas wraps the same Bitmap on every lock, so each frame overwrites the
                // last.
                return new Canvas(frame);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        // The caller keeps this Bitmap to read each later frame.
        return frame;
    }
}
