/*
 * Builds GradientDrawable backgrounds through a fluent Builder that holds fill colors and corner
 * radii until build is called. The alpha helper swaps a color's alpha byte for a fraction of 255
 * and backs the color setters that take an alpha.
 */
package com.torbelio.android.jinnang.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

public class GradientDrawableUtil {
	
	public enum SippedType{
		DRAR,LIGHT_VIBRANT,VIBRANT,DARK_VIBRANT,LIGHT_MUTED,MUTED,DARK_MUTED
	}

	public static Builder create() {
		return new Builder();
	}

	public static int alpha(int baseColor, float alphaPercent) {
		// The product is truncated: 0.5 gives 127, so 0xFF336699 at 0.5 becomes 0x7F336699,
		// keeping the RGB bits.
		int alpha = (int) (0xff * alphaPercent);
		return alpha << 24 | (baseColor & 0xffffff);
	}

	public static class Builder {
		private int solidColor;
		private int radius;
		private int topLeftRadius;
		private int topRightRadius;
		private int bottomLeftRadius;
		private int bottomRightRadius;
		private int startColor;
		private int endColor;
		private Orientation gradientRadius;

		public Builder() {
		}

		public Builder setSolidColor(int solidColor, float alpha) {
			// An alpha of exactly 1 keeps the color's own alpha byte rather than forcing 0xFF.
			if (alpha != 1) {
				this.solidColor = alpha(solidColor, alpha);
			} else {
				this.solidColor = solidColor;
			}
			return this;
		}

		public Builder setRadius(int radius) {
			this.radius = radius;
			return this;
		}

		public Builder setTopLeftRadius(int topLeftRadius) {
			this.topLeftRadius = topLeftRadius;
			return this;
		}

		public Builder setTopRightRadius(int topRightRadius) {
			this.topRightRadius = topRightRadius;
			return this;
		}

		public Builder setBottomLeftRadius(int bottomLeftRadius) {
			this.bottomLeftRadius = bottomLeftRadius;
			return this;
		}

		public Builder setBottomRightRadius(int bottomRightRadius) {
			this.bottomRightRadius = bottomRightRadius;
			return this;
		}

		public Builder setStartColor(int startColor) {
			this.startColor = startColor;
			return this;
		}

		public Builder setEndColor(int endColor) {
			this.endColor = endColor;
			return this;
		}

		public Builder setStartColor(int startColor, float alpha) {
			if (alpha != 1) {
				this.startColor = alpha(startColor, alpha);
			} else {
				this.startColor = startColor;
			}
			return this;
		}

		public Builder setEndColor(int endColor, float alpha) {
			if (alpha != 1) {
				this.endColor = alpha(endColor, alpha);
			} else {
				this.endColor = endColor;
			}
			return this;
		}

		public Builder setGradientRadius(Orientation gradientRadius) {
			this.gradientRadius = gradientRadius;
			return this;
		}

		public GradientDrawable build() {
			GradientDrawable d = new GradientDrawable();
			// Start and end colors both 0 mean no gradient, so the solid color is used. Any other
			// pair becomes a two-stop gradient, oriented only when a non-null orientation was set,
			// and solidColor is then ignored.
			if (startColor == 0 && endColor == 0) {
				d.setColor(solidColor);
			} else {
				d.setColors(new int[] { startColor, endColor });
				if (gradientRadius != null) {
					d.setOrientation(gradientRadius);
				}
			}
			// A non-zero radius overrides all four per-corner values; otherwise each corner's
			// value fills both its x and y radius.
			if (radius != 0) {
				d.setCornerRadius(radius);
			} else {
				// 顺序：左上、右上、右下、左下
				d.setCornerRadii(new float[] { topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius,
						bottomLeftRadius, bottomLeftRadius });
			}
			return d;
		}
	}
	
	
}
