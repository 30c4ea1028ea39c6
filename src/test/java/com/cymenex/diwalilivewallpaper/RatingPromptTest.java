/*
 * Checks the rating prompt on WallpaperActivity by presetting the launch counter so the next setup
 * counts as the wanted launch, then checking whether ratingDialog is showing. It covers the submit
 * path, which stores is_rated and opens the market page; the launches that prompt and the lack of
 * a network, which suppresses it; and the FlatButton in the dialog: its layout attributes, its
 * pressed look, its faded colour when disabled and the removal of its shadow.
 */
package com.cymenex.diwalilivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /** Starts the screen as the given launch of the app. */
    private static WallpaperActivity launchNumber(long launch) {
        // Stores launch minus one because starting the screen adds one, as LauncherTest shows with
        // a count of 1 after the first start.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", 0).edit()
                .putLong("num_of_times_app_opened", launch - 1).commit();
        return Robolectric.buildActivity(WallpaperActivity.class).setup().get();
    }

    private static boolean prompted(WallpaperActivity activity) {
        // ratingDialog stays null on launches that never build it, hence the null check.
        return activity.ratingDialog != null && activity.ratingDialog.isShowing();
    }

    @Test
    public void ratingOpensTheStorePageAndStopsThePrompt() {
        WallpaperActivity activity = launchNumber(2);
        assertTrue(prompted(activity));
        FlatButton button = activity.ratingDialog.findViewById(R.id.button);
        // The submit button stays hidden until a rating is set.
        assertEquals(View.GONE, button.getVisibility());

        ((RatingBar) activity.ratingDialog.findViewById(R.id.ratingBar)).setRating(5);
        // A 5-star rating shows the button with the show_love text, and clicking it opens the
        // store.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(activity.getString(R.string.show_love), button.getText().toString());
        button.performClick();

        assertEquals("market://details?id=com.cymenex.diwalilivewallpaper",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.getSharedPreferences("MyPreferences", 0).getBoolean("is_rated", false));
        assertFalse(activity.ratingDialog.isShowing());
        // Launch 4 would prompt by count alone, so no dialog proves the stored is_rated flag stops
        // it.
        assertFalse(prompted(launchNumber(4)));
    }

    @Test
    public void promptComesOnSomeLaunchesOnlineOnly() {
        for (long launch = 1; launch <= 9; launch++) {
            // Launches 2, 4 and 6 prompt, then every launch from 8 onward; 1, 3, 5 and 7 do not.
            boolean expected = launch == 2 || launch == 4 || launch == 6 || launch >= 8;
            assertEquals("launch " + launch, expected, prompted(launchNumber(launch)));
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, even launch 2, which prompts online, shows nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(prompted(launchNumber(2)));
    }

    private static int faceColor(FlatButton button) {
        // Depends on FlatButton building its background as a layer list with a ShapeDrawable face
        // at index 1.
        return ((ShapeDrawable) ((LayerDrawable) button.getBackground()).getDrawable(1)).getPaint().getColor();
    }

    private static void touch(FlatButton button, int action) {
        long now = SystemClock.uptimeMillis();
        // Sends one event at (1, 1) inside the button with no meta state; down and up are sent as
        // separate calls.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void flatButtonTakesItsLayoutAndFollowsTouch() {
        FlatButton button = launchNumber(2).ratingDialog.findViewById(R.id.button);
        int green = Color.parseColor("#2E7D32");
        assertEquals(green, button.getButtonColor());
        assertEquals(Color.parseColor("#1B5E20"), button.getShadowColor());
        // At rest the bottom padding equals the shadow height of 6, leaving room for the shadow
        // below the face.
        assertEquals(6, button.getShadowHeight());
        assertEquals(8, button.getCornerRadius());
        assertEquals(green, faceColor(button));
        assertEquals(6, button.getPaddingBottom());

        touch(button, MotionEvent.ACTION_DOWN);
        // Pressed, the face turns transparent and the 6 pixels of padding move from bottom to top,
        // so the label drops by the shadow height.
        assertEquals(Color.TRANSPARENT, faceColor(button));
        assertEquals(0, button.getPaddingBottom());
        assertEquals(6, button.getPaddingTop());
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(green, faceColor(button));
        assertEquals(6, button.getPaddingBottom());

        button.setEnabled(false);
        float[] hsv = new float[3];
        Color.colorToHSV(faceColor(button), hsv);
        float[] enabledHsv = new float[3];
        Color.colorToHSV(green, enabledHsv);
        // Disabled, the face keeps a quarter of the enabled saturation, within 0.01, and the
        // shadow takes the same colour, so no shadow shows.
        assertEquals(enabledHsv[1] / 4, hsv[1], 0.01f);
        assertEquals(faceColor(button), button.getShadowColor());

        button.setEnabled(true);
        button.setShadowEnabled(false);
        // With the shadow off, its height and the bottom padding reserved for it both drop to 0.
        assertEquals(0, button.getShadowHeight());
        assertEquals(0, button.getPaddingBottom());
    }
}
