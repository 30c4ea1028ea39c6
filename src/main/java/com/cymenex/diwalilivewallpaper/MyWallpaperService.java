/*
 * Live wallpaper service that hands each new engine a reference to itself; its public fields are
 * mutable settings with starting values.
 */
package com.cymenex.diwalilivewallpaper;

import android.service.wallpaper.WallpaperService;

public class MyWallpaperService extends WallpaperService {
	public int frameDelay = 20;
	public int maxAlpha = 100;
	public boolean animationEnabled = true;
	public boolean visible = true;
	public int offsetX = 0;
	public int offsetY = 0;
	
    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

}
