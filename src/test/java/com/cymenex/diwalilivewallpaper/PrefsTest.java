/*
 * Drives the real settings list twice, for choices 2 and 3: it opens the background preference
 * dialog, picks the item and lets the looper run. It then checks the stored string, the static
 * currentBackground and pendingBackground on WallpaperActivity, that a new interstitial ad was
 * made, and that one engine frame shows that background's colour at its corner.
 */
package com.cymenex.diwalilivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrefsTest {

    @Test
    public void choosingABackgroundReachesTheWallpaper() throws Exception {
        // Starts from background 1 and no recorded screen size, so the engine scales to the 100 by
        // 100 surface and a change to 2 is visible.
        WallpaperActivity.currentBackground = 1;
        ScreenSize.instance = null;
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
        Bitmap frame = HostSurface.attach(engine, 100, 100);

        Object ad = null;
        // Indexed by choice minus 2: GREEN for choice 2, RED for choice 3.
        int[] colors = { WallpaperEngineTest.GREEN, WallpaperEngineTest.RED };
        for (int choice = 2; choice <= 3; choice++) {
            shadowOf(prefs.getListView()).performItemClick(0);
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            // List items are zero-based while choice values start at 1, so choice 2 is item 1.
            shadowOf(list).clickOnItem(choice - 1);
            // The list posts its own dismiss to the window, which the host runs.
            list.dismiss();
            // Runs the posted dismiss and any work the change listener posted before the asserts.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(String.valueOf(choice),
                    PreferenceManager.getDefaultSharedPreferences(prefs).getString("background", null));
            assertEquals(choice, WallpaperActivity.currentBackground);
            assertEquals(choice, WallpaperActivity.pendingBackground);
            // Each choice must create a fresh ad; on the first pass ad is null, so any instance
            // passes.
            assertNotSame(ad, prefs.interstitialAd);
            ad = prefs.interstitialAd;
            // Drawn by hand because the engine was never made visible, so no timed frame runs.
            engine.drawFrame();
            assertEquals(colors[choice - 2], frame.getPixel(2, 2));
        }
    }
}
