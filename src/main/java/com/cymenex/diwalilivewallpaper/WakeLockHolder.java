package com.cymenex.diwalilivewallpaper;

import android.os.PowerManager;

/**
 * Holds the single static wake lock that WakeLockReceiver replaces and clears.
 */
public abstract class WakeLockHolder {
	static PowerManager.WakeLock wakeLock;
}
