package com.cymenex.diwalilivewallpaper;

/**
 * Attribute id arrays and their index constants for reading styled XML attributes, one group per
 * custom view or ad element. Each index constant is a position in its array, which is what
 * TypedArray.getIndex returns, so FlatButton compares those indices against the FButton_
 * constants. An array and its index constants must change together.
 */
public final class Styleable {

	public static final int[] AdsAttrs = new int[] {
		2130771968, 
		2130771969, 
		2130771970
	};
	public static final int AdsAttrs_adSize = 0;
	public static final int AdsAttrs_adSizes = 1;
	public static final int AdsAttrs_adUnitId = 2;

	/**
	 * Positions: shadowEnabled 0, buttonColor 1, shadowColor 2, shadowHeight 3, cornerRadius 4.
	 */
	public static final int[] FButton = new int[] {
		2130771971, 
		2130771972, 
		2130771973, 
		2130771974, 
		2130771975
	};
	public static final int FButton_buttonColor = 1;
	public static final int FButton_cornerRadius = 4;
	public static final int FButton_shadowColor = 2;
	public static final int FButton_shadowEnabled = 0;
	public static final int FButton_shadowHeight = 3;

	public static final int[] LoadingImageView = new int[] {
		2130771976, 
		2130771977, 
		2130771978
	};
	public static final int LoadingImageView_circleCrop = 2;
	public static final int LoadingImageView_imageAspectRatio = 1;
	public static final int LoadingImageView_imageAspectRatioAdjust = 0;

	public static final int[] SignInButton = new int[] {
		2130771979, 
		2130771980, 
		2130771981
	};
	public static final int SignInButton_buttonSize = 0;
	public static final int SignInButton_colorScheme = 1;
	public static final int SignInButton_scopeUris = 2;
}
