/*
 * A button that paints itself as a rounded face over a darker rounded strip, so it looks raised
 * and sinks when touched. Colour, shadow and radius start from resource defaults, and XML
 * attributes may override them. refreshAppearance then turns these values into a pressed and a
 * released LayerDrawable; onFinishInflate and every setter call it. The view listens to its own
 * touches and swaps between the two drawables and two paddings, returning false each time so the
 * normal click handling still runs. A button built in code with only a Context gets no drawables
 * until a setter runs, because onFinishInflate runs only after XML inflation.
 */
package com.cymenex.diwalilivewallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class FlatButton extends Button implements View.OnTouchListener {
	private int cornerRadius;
	/**
	 * Built by refreshAppearance and null until it first runs; touches before then leave the
	 * background unchanged, because setBackgroundCompat ignores null.
	 */
	private Drawable pressedDrawable;
	private Drawable releasedDrawable;

	/**
	 * Padding read from XML, without the shadow; the shadow height is added on top each time
	 * padding is applied.
	 */
	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;

	private int buttonColor;
	private int shadowColor;
	private int shadowHeight;
	private boolean shadowEnabled = true;

	/**
	 * Once true, refreshAppearance keeps shadowColor instead of deriving a darker shade of
	 * buttonColor, although the disabled branch still overwrites it.
	 */
	boolean shadowColorSet = false;

	public FlatButton(Context context) {
		super(context);
		initResources();
		this.setOnTouchListener(this);
	}

	public FlatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources();
		readAttributes(context, attrs);
		this.setOnTouchListener(this);
	}

	public FlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initResources();
		readAttributes(context, attrs);
		this.setOnTouchListener(this);
	}

	/**
	 * Two rounded rectangles with the same radius, shadow below and button on top. The top layer
	 * is always inset by shadowHeight at its bottom. The lower layer fills the whole bounds only
	 * when shadows are on and btnColor is not TRANSPARENT; otherwise it is pushed down by
	 * shadowHeight. Example with a 4px shadow on a 48px view: released, the face covers 0 to 44
	 * and the shadow 0 to 48; pressed, the buttonColor layer covers 4 to 48.
	 */
	private LayerDrawable createLayerDrawable(int radius, int btnColor, int shadowColor) {
		// RoundRectShape takes eight radii, an x and y pair for each corner.
		float[] outerR = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
		RoundRectShape rr = new RoundRectShape(outerR, null, null);
		ShapeDrawable btnShape = new ShapeDrawable(rr);
		btnShape.getPaint().setColor(btnColor);
		rr = new RoundRectShape(outerR, null, null);
		ShapeDrawable shadowShape = new ShapeDrawable(rr);
		shadowShape.getPaint().setColor(shadowColor);
		final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { shadowShape, btnShape });
		if (shadowEnabled && btnColor != Color.TRANSPARENT) {
			layerDrawable.setLayerInset(0, 0, 0, 0, 0);
		} else {
			layerDrawable.setLayerInset(0, 0, shadowHeight, 0, 0);
		}
		layerDrawable.setLayerInset(1, 0, 0, 0, shadowHeight);
		return layerDrawable;
	}

	/**
	 * Loads the default colours and pixel sizes; readAttributes runs after this, so XML values
	 * win.
	 */
	private void initResources() {
		shadowEnabled = true;
		Resources res = getResources();
		if (res != null) {
			buttonColor = res.getColor(R.color.fbutton_default_color);
			shadowColor = res.getColor(R.color.fbutton_default_shadow_color);
			shadowHeight = res.getDimensionPixelSize(R.dimen.fbutton_default_shadow_height);
			cornerRadius = res.getDimensionPixelSize(R.dimen.fbutton_default_conner_radius);
		}
	}

	/**
	 * Walks only the FButton attributes actually present in the XML and matches each index against
	 * the Styleable constants; absent ones keep the defaults from initResources.
	 */
	private void readAttributes(Context context, AttributeSet attributeSet) {
		TypedArray a = context.obtainStyledAttributes(attributeSet, Styleable.FButton);
		if (a != null) {
			int n = a.getIndexCount();
			for (int i = 0; i < n; ++i) {
				int attr = a.getIndex(i);
				if (attr == Styleable.FButton_shadowEnabled) {
					shadowEnabled = a.getBoolean(attr, true);
				} else if (attr == Styleable.FButton_buttonColor) {
					buttonColor = a.getColor(attr, R.color.fbutton_default_color);
				} else if (attr == Styleable.FButton_shadowColor) {
					shadowColor = a.getColor(attr, R.color.fbutton_default_shadow_color);
					shadowColorSet = true;
				} else if (attr == Styleable.FButton_shadowHeight) {
					shadowHeight = a.getDimensionPixelSize(attr, R.dimen.fbutton_default_shadow_height);
				} else if (attr == Styleable.FButton_cornerRadius) {
					cornerRadius = a.getDimensionPixelSize(attr, R.dimen.fbutton_default_conner_radius);
				}
			}
			a.recycle();

			// The padding values come from two separate lookups and default to 0 when the XML does
			// not set them.
			a = context.obtainStyledAttributes(attributeSet, new int[] { android.R.attr.paddingLeft, android.R.attr.paddingRight });
			if (a != null) {
				paddingLeft = a.getDimensionPixelSize(0, 0);
				paddingRight = a.getDimensionPixelSize(1, 0);
				a.recycle();
				a = context.obtainStyledAttributes(attributeSet, new int[] {
						android.R.attr.paddingTop,
						android.R.attr.paddingBottom });
				if (a != null) {
					paddingTop = a.getDimensionPixelSize(0, 0);
					paddingBottom = a.getDimensionPixelSize(1, 0);
					a.recycle();
				}
			}
		}
	}

	/**
	 * Uses setBackground from API 16 and the older setBackgroundDrawable below that; null is
	 * ignored.
	 */
	private void setBackgroundCompat(Drawable d) {
		if (d != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				this.setBackground(d);
			} else {
				this.setBackgroundDrawable(d);
			}
		}
	}

	private void refreshAppearance() {
		// The shadow is derived as buttonColor with its HSV brightness cut to 80 percent and the
		// same alpha; for example, brightness 1.0 becomes 0.8.
		int alpha = Color.alpha(buttonColor);
		float[] aryHSB = new float[3];
		Color.colorToHSV(buttonColor, aryHSB);
		aryHSB[2] *= 0.8f;
		if (!shadowColorSet) {
			shadowColor = Color.HSVToColor(alpha, aryHSB);
		}
		if (this.isEnabled()) {
			if (shadowEnabled) {
				// While enabled with shadows, the pressed state is only the buttonColor layer
				// shifted down, and the released state is the face over the shadow.
				pressedDrawable = createLayerDrawable(cornerRadius, Color.TRANSPARENT, buttonColor);
				releasedDrawable = createLayerDrawable(cornerRadius, buttonColor, shadowColor);
			} else {
				// The height stays 0 even if shadows are enabled again later, until
				// setShadowHeight is called.
				shadowHeight = 0;
				pressedDrawable = createLayerDrawable(cornerRadius, shadowColor, Color.TRANSPARENT);
				releasedDrawable = createLayerDrawable(cornerRadius, buttonColor, Color.TRANSPARENT);
			}
		} else {
			// When disabled, saturation is cut to a quarter (for example 0.8 becomes 0.2), and
			// pressed and released look the same.
			Color.colorToHSV(buttonColor, aryHSB);
			aryHSB[1] *= 0.25f;
			int disabledColor = Color.HSVToColor(alpha, aryHSB);
			shadowColor = disabledColor;
			pressedDrawable = createLayerDrawable(cornerRadius, disabledColor, Color.TRANSPARENT);
			releasedDrawable = createLayerDrawable(cornerRadius, disabledColor, Color.TRANSPARENT);
		}
		this.setBackgroundCompat(releasedDrawable);
		// The released padding adds shadowHeight to both top and bottom. The pressed padding in
		// onTouch drops the bottom part, so the label moves down by half the shadow height, for
		// example 2px for a 4px shadow.
		this.setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
	}

	public int getButtonColor() {
		return buttonColor;
	}

	public int getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * This overrides TextView's text shadow getter, so callers get the background shadow colour
	 * instead.
	 */
	@Override
	public int getShadowColor() {
		return shadowColor;
	}

	public int getShadowHeight() {
		return shadowHeight;
	}

	@Override
	protected void onFinishInflate() {
		// By now the XML attributes are applied, so the drawables are built from the final values.
		super.onFinishInflate();
		this.refreshAppearance();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundCompat(pressedDrawable);
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom);
			// Returning false leaves the event to the button's own handling, so clicks still fire.
			return false;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			setBackgroundCompat(releasedDrawable);
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
			return false;

		case MotionEvent.ACTION_MOVE:
			final Rect mViewRect = new Rect();
			// The position is tested three shadow heights below and above, and the released look
			// returns only when both tests miss. Example: with a 4px shadow, a finger up to 12px
			// beyond the top or bottom edge still counts as on the button.
			v.getLocalVisibleRect(mViewRect);
			// Restore the released look once the finger has moved off the button
			if (!mViewRect.contains((int) event.getX(), (int) event.getY() + shadowHeight * 3)
					&& !mViewRect.contains((int) event.getX(), (int) event.getY() - shadowHeight * 3)) {
				setBackgroundCompat(releasedDrawable);
				setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
			}
			return false;
		}

		// Other actions, such as multi-touch pointer actions, leave the look unchanged.
		return false;
	}

	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
		this.refreshAppearance();
	}

	/**
	 * The radius is in pixels, used directly for all eight corner radii.
	 */
	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		this.refreshAppearance();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		refreshAppearance();
	}

	public void setShadowColor(int shadowColor) {
		// Marks the colour as explicit, so later refreshes stop deriving it from buttonColor.
		this.shadowColor = shadowColor;
		this.shadowColorSet = true;
		this.refreshAppearance();
	}

	public void setShadowEnabled(boolean shadowEnabled) {
		this.shadowEnabled = shadowEnabled;
		// Disabling zeroes the height, and refreshAppearance then runs twice.
		if (!shadowEnabled) {
			setShadowHeight(0);
		}
		this.refreshAppearance();
	}

	/**
	 * The value is in pixels and is used directly as both layer inset and padding.
	 */
	public void setShadowHeight(int dimension) {
		this.shadowHeight = dimension;
		this.refreshAppearance();
	}
}
