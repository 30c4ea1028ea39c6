package com.cymenex.diwalilivewallpaper;

/**
 * Display height and width in pixels; WallpaperActivity creates the shared static instance.
 */
public final class ScreenSize {
    static ScreenSize instance;
    public int height;
    public int width;

    ScreenSize() {
    }
}
