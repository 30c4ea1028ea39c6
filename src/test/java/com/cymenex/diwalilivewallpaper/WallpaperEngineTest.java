/*
 * Starts the service's engine on a 200 by 300 bitmap surface with background 1 and no recorded
 * screen size, so the background fills the surface. Tests make the engine visible, which draws one
 * frame at once, then advance the main looper by whole multiples of the service's frame delay so
 * each step runs one timed frame, and read pixels or lightsAlpha. The colour constants are shared
 * with PrefsTest.
 */
package com.cymenex.diwalilivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperEngineTest {
    static final int PURPLE = Color.rgb(0x4A, 0x14, 0x8C);
    static final int GREEN = Color.rgb(0x0B, 0x5D, 0x2C);
    static final int RED = Color.rgb(0x8B, 0x10, 0x1A);

    private MyWallpaperService service;
    private WallpaperEngine engine;
    private Bitmap frame;

    @Before
    public void startWallpaper() throws Exception {
        WallpaperActivity.currentBackground = 1;
        ScreenSize.instance = null;
        service = Robolectric.setupService(MyWallpaperService.class);
        engine = (WallpaperEngine) service.onCreateEngine();
        frame = HostSurface.attach(engine, 200, 300);
    }

    private void waitFrames(int frames) {
        // Advancing by frames times frameDelay runs exactly that many timed refreshes, since each
        // frame posts the next one frameDelay later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) frames * service.frameDelay));
    }

    @Test
    public void drawsTheChosenBackgroundUnderTwinklingLights() {
        engine.onVisibilityChanged(true);
        assertEquals(PURPLE, frame.getPixel(2, 2));
        int centre = frame.getPixel(100, 150);
        waitFrames(1);
        // The centre changes between frames because the lights alpha moved.
        assertTrue(centre != frame.getPixel(100, 150));

        WallpaperActivity.currentBackground = 3;
        waitFrames(1);
        // Only the static is changed; the next timed frame notices it and loads the third
        // background.
        assertEquals(RED, frame.getPixel(2, 2));
    }

    @Test
    public void framesComeOnlyWhileVisibleAndAnimated() {
        engine.onVisibilityChanged(true);
        waitFrames(3);
        // The visible call draws and leaves alpha at 5; three timed frames give 10, 15 and 20.
        assertEquals(20, engine.lightsAlpha);
        engine.onVisibilityChanged(false);
        waitFrames(10);
        // Hidden, the refresh was removed, so ten frame delays change nothing.
        assertEquals(20, engine.lightsAlpha);

        service.animationEnabled = false;
        engine.onVisibilityChanged(true);
        waitFrames(10);
        // With animation off, becoming visible still draws one frame, 20 to 25, but schedules none
        // after it.
        assertEquals(25, engine.lightsAlpha);
    }

    @Test
    public void lightsTurnAtMaxAlphaAndAtZero() {
        engine.onVisibilityChanged(true);
        int highest = 0;
        int lowestAfterTop = service.maxAlpha;
        // After every frame the alpha must stay in range; lowestAfterTop tracks the smallest value
        // seen once the top was reached, so 0 proves the fall back down.
        for (int i = 0; i < 45; i++) {
            waitFrames(1);
            assertTrue(engine.lightsAlpha >= 0 && engine.lightsAlpha <= service.maxAlpha);
            highest = Math.max(highest, engine.lightsAlpha);
            if (highest == service.maxAlpha) {
                lowestAfterTop = Math.min(lowestAfterTop, engine.lightsAlpha);
            }
        }
        assertEquals(service.maxAlpha, highest);
        assertEquals(0, lowestAfterTop);
    }

    @Test
    public void offsetsShiftTheBackground() {
        engine.onVisibilityChanged(true);
        assertEquals(PURPLE, frame.getPixel(195, 2));
        engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, -50, 0);
        // An x offset of -50 moves the background left, leaving the right 50 pixels black and
        // showing its right edge at x 145.
        assertEquals(Color.BLACK, frame.getPixel(195, 2));
        assertEquals(PURPLE, frame.getPixel(145, 2));
    }
}
