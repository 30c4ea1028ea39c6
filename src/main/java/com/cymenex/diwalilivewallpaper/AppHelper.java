package com.cymenex.diwalilivewallpaper;

/**
 * An empty final class with no fields or methods.
 */
public final class AppHelper {

}
