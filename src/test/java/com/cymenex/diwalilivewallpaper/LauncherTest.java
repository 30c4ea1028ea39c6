/*
 * Checks the launcher screen, WallpaperActivity, under Robolectric: each test sets it up to
 * resumed, clicks views, presses back or sends a broadcast, and then reads what the shadows
 * recorded, such as the next started intent, stored preferences or wake locks. Store views are
 * checked twice: once where the market URI is simply started, and once with activity checks on and
 * only an http browser registered, so the market start fails and the web page is expected. Static
 * state on ScreenSize and WakeLockHolder is read and seeded directly.
 */
package com.cymenex.diwalilivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Has no scheme, so the http case can prepend one; the market case uses its own prefix.
     */
    private static final String STORE = "play.google.com/store/apps/details?id=";
    private static final String SONG_CUTTER = "com.cymenex.musiceditor.mp3editor.songcutter";
    /** Each store view of the launcher screen and the app whose page it opens. */
    private static final Object[][] STORE_VIEWS = {
            { R.id.app1, "com.cymenex.easytouch.launcher.assistivetouch" },
            { R.id.app2, "cymenex.filtereffect.photoeditor.pipcamera" },
            { R.id.app3, SONG_CUTTER },
            { R.id.app4, "cymenex.filterart.instastudio.photoeditorpro" },
            { R.id.button1, SONG_CUTTER },
            { R.id.button2, SONG_CUTTER },
            { R.id.button3, SONG_CUTTER },
            { R.id.gotos, SONG_CUTTER },
    };

    private static WallpaperActivity launch() {
        return Robolectric.buildActivity(WallpaperActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each click reads only its own
     * start; a click that starts nothing gives null and fails here.
     */
    private static String clickAndRead(WallpaperActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void eachStartIsCountedAndRecordsTheScreen() {
        WallpaperActivity first = launch();
        // The counter lives in MyPreferences and is 1 after the first launch, since each test
        // starts from empty preferences.
        assertEquals(1, first.getSharedPreferences("MyPreferences", 0).getLong("num_of_times_app_opened", 0));
        assertTrue(ScreenSize.instance.width > 0 && ScreenSize.instance.height > 0);
        // The screen builds an interstitial ad during setup, which later tests compare against.
        assertTrue(first.interstitialAd != null);
        launch();
        assertEquals(2, first.getSharedPreferences("MyPreferences", 0).getLong("num_of_times_app_opened", 0));
    }

    @Test
    public void storeViewsOpenTheStoreApp() {
        WallpaperActivity activity = launch();
        for (Object[] view : STORE_VIEWS) {
            assertEquals("market://details?id=" + view[1], clickAndRead(activity, (Integer) view[0]));
        }
        // btn2 is checked apart from the table because it opens a developer page over https rather
        // than a market details link.
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", clickAndRead(activity, R.id.btn2));
    }

    @Test
    public void storeViewsOpenTheWebPageWithoutAStoreApp() {
        // With checks on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException, which drives the http fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit activity starts match only filters with the default category, so without it the
        // browser would not resolve either.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        WallpaperActivity activity = launch();
        for (Object[] view : STORE_VIEWS) {
            assertEquals("http://" + STORE + view[1], clickAndRead(activity, (Integer) view[0]));
        }
    }

    @Test
    public void setWallpaperAndSettingsButtons() {
        WallpaperActivity activity = launch();
        Object ad = activity.interstitialAd;
        activity.findViewById(R.id.btn1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        // The picker must be told which live wallpaper to preselect, named by this service's
        // component.
        assertEquals(new ComponentName(activity, MyWallpaperService.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // Pressing btn1 replaces the interstitial with a new instance.
        assertNotSame(ad, activity.interstitialAd);

        activity.findViewById(R.id.btn3).performClick();
        assertEquals(Prefs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFinishesAndAsksForAnAd() {
        WallpaperActivity activity = launch();
        Object ad = activity.interstitialAd;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back both finishes the screen and replaces the interstitial ad.
        assertNotSame(ad, activity.interstitialAd);
    }

    @Test
    public void displayMessageWakesTheScreenUntilDestroyed() {
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        Intent message = new Intent(app.getPackageName() + ".DISPLAY_MESSAGE");
        PowerManager.WakeLock earlier = ((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "earlier");
        earlier.acquire();
        // Seeds the static holder with a held lock so the test can show it is released before a
        // new one is taken.
        WakeLockHolder.wakeLock = earlier;

        app.sendBroadcast(message);
        shadowOf(controller.get().getMainLooper()).idle();
        assertFalse(earlier.isHeld());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertEquals("WakeLock", shadowOf(lock).getTag());
        // Held once and already released: the handler acquires and releases the new lock within
        // one broadcast and clears the holder.
        assertEquals(1, shadowOf(lock).getTimesHeld());
        assertFalse(lock.isHeld());
        assertNull(WakeLockHolder.wakeLock);

        controller.destroy();
        // Clearing makes a null latest lock prove that no receiver handled the broadcast after
        // destroy.
        ShadowPowerManager.clearWakeLocks();
        app.sendBroadcast(message);
        shadowOf(controller.get().getMainLooper()).idle();
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }
}
