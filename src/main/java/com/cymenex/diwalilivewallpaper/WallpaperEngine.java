/*
 * Callbacks from the wallpaper host all end in drawFrame, which locks the surface, paints one
 * frame, then drops any pending refresh and posts a new one, so at most one refresh is ever
 * queued. The visibility flag, pixel offsets, maxAlpha, frame delay and animation switch are kept
 * on the service, not here. Each frame compares the loaded background with the static
 * WallpaperActivity.currentBackground, so a choice made in the settings reaches the next frame
 * without any message. Bitmaps are decoded lazily on the first frame, once a size is known.
 */
package com.cymenex.diwalilivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Draws the background chosen in the settings, shifted by the home-screen offsets, under a lights
 * layer whose alpha rises a step a frame to the service's maxAlpha and falls back to 0. While
 * visible and animated, the next frame comes frameDelay ms after the last one.
 */
final class WallpaperEngine extends WallpaperService.Engine {
    /**
     * With 5 per frame, the first draw leaves alpha at 5 and three more leave it at 20, as
     * WallpaperEngineTest checks.
     */
    private static final int ALPHA_STEP = 5;
    /**
     * Indexed by the background choice minus one, so choices run 1 to 3; any other value makes
     * loadBackground throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] BACKGROUNDS = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3 };

    final MyWallpaperService service;
    private final Handler handler = new Handler();
    private final EngineRefreshTask refreshTask = new EngineRefreshTask(this);
    private final Paint lightsPaint = new Paint();
    private Bitmap background;
    private Bitmap lights;
    private int backgroundChoice;
    /**
     * Holds the alpha used by the next draw; draw keeps it between 0 and the service's maxAlpha.
     */
    int lightsAlpha = 0;
    private boolean lightsRising = true;

    WallpaperEngine(MyWallpaperService service) {
        service.super();
        this.service = service;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        service.visible = visible;
        if (visible) {
            drawFrame();
        } else {
            // Cancels the queued refresh; drawFrame is not called while hidden, so no frame runs
            // until the next visible call.
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Goes through the hidden path so no refresh tries to lock a surface that no longer
        // exists.
        onVisibilityChanged(false);
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
        service.offsetX = xPixels;
        service.offsetY = yPixels;
        drawFrame();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshTask);
    }

    void drawFrame() {
        SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        // lockCanvas gives null while no surface is ready; nothing is drawn then, but the refresh
        // is still scheduled below.
        if (canvas != null) {
            try {
                draw(canvas);
            } finally {
                // Posting in finally hands the canvas back even if draw throws, so the surface is
                // never left locked.
                holder.unlockCanvasAndPost(canvas);
            }
        }
        // Removing before posting keeps a single pending refresh when offset changes and the timer
        // both call in.
        handler.removeCallbacks(refreshTask);
        if (service.visible && service.animationEnabled) {
            handler.postDelayed(refreshTask, service.frameDelay);
        }
    }

    private void draw(Canvas canvas) {
        // Reloads when nothing is loaded yet or the settings changed the choice since the last
        // load.
        if (background == null || backgroundChoice != WallpaperActivity.currentBackground) {
            loadBackground(canvas.getWidth(), canvas.getHeight());
        }
        canvas.drawColor(Color.BLACK);
        // Offsets are negative as the home screen scrolls; with -50 on a 200-pixel surface the
        // right 50 pixels show the black fill.
        canvas.drawBitmap(background, service.offsetX, service.offsetY, null);
        lightsPaint.setAlpha(lightsAlpha);
        canvas.drawBitmap(lights, 0, 0, lightsPaint);

        // The frame was drawn with the old alpha; the step only affects the next frame. If
        // maxAlpha were 12, 10 becomes 15, is clamped to 12 and turns down; 5 becomes 0 and turns
        // up.
        lightsAlpha += lightsRising ? ALPHA_STEP : -ALPHA_STEP;
        if (lightsAlpha >= service.maxAlpha) {
            lightsAlpha = service.maxAlpha;
            lightsRising = false;
        } else if (lightsAlpha <= 0) {
            lightsAlpha = 0;
            lightsRising = true;
        }
    }

    /** Scales to the screen size the launcher recorded, or to the surface before it has. */
    private void loadBackground(int surfaceWidth, int surfaceHeight) {
        ScreenSize size = ScreenSize.instance;
        // A missing or zero recorded size falls back to the surface size, per dimension.
        int width = size != null && size.width > 0 ? size.width : surfaceWidth;
        int height = size != null && size.height > 0 ? size.height : surfaceHeight;
        backgroundChoice = WallpaperActivity.currentBackground;
        background = scaled(BACKGROUNDS[backgroundChoice - 1], width, height);
        // The lights are scaled only once, so a later background change keeps their first size.
        if (lights == null) {
            lights = scaled(R.drawable.lights, width, height);
        }
    }

    private Bitmap scaled(int id, int width, int height) {
        // Decodes the full resource and returns a filtered copy at exactly width by height,
        // ignoring the source aspect ratio.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(service.getResources(), id), width, height, true);
    }
}
