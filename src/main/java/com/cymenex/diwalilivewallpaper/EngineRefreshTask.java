package com.cymenex.diwalilivewallpaper;

/**
 * Runnable that calls drawFrame on the engine it was built with, once per run.
 */
final class EngineRefreshTask implements Runnable {
    final WallpaperEngine engine;

    EngineRefreshTask(WallpaperEngine wallpaperEngine) {
        this.engine = wallpaperEngine;
    }

    @Override
    public final void run() {
        engine.drawFrame();
    }
}
