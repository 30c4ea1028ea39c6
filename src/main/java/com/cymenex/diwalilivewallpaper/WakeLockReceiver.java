/*
 * Broadcast receiver that WallpaperActivity registers for its package DISPLAY_MESSAGE action; each
 * broadcast replaces the shared wake lock with a new one and releases it at once.
 */
package com.cymenex.diwalilivewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

final class WakeLockReceiver extends BroadcastReceiver {
    final WallpaperActivity activity;

    WakeLockReceiver(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    // Briefly wakes the screen by acquiring and releasing a wake lock
    @Override
    public final void onReceive(Context context, Intent intent) {
        context = this.activity.getApplicationContext();
        // Releases any lock still held from an earlier broadcast before replacing it.
        if (WakeLockHolder.wakeLock != null) {
            WakeLockHolder.wakeLock.release();
        }
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and
        // ON_AFTER_RELEASE keeps it on for a while after release.
        WakeLockHolder.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock");
        WakeLockHolder.wakeLock.acquire();
        if (WakeLockHolder.wakeLock != null) {
            WakeLockHolder.wakeLock.release();
        }
        // Cleared so the next broadcast finds nothing left to release.
        WakeLockHolder.wakeLock = null;
    }
}
