package com.cymenex.diwalilivewallpaper;

/**
 * A final class with no members, so it holds no data.
 */
public final class AppInfo {
}
