/*
 * Builds GradientDrawable backgrounds through a fluent Builder that collects a solid or two-color
 * fill, an optional orientation and corner radii, and applies them only in build(). The static
 * alpha() rewrites a color's alpha byte for the setters that take an alpha fraction.
 */
package com.torbelio.android.hotel.utils;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawableUtil {

    public static Builder create() {
        return new Builder();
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
        /**
         * Orientation of the gradient; when left null, the drawable keeps its default orientation.
         */
        private GradientDrawable.Orientation gradientRadius;

        public Builder() {
        }

        /**
         * An alpha of exactly 1 keeps the color as given, including its own alpha byte; any other
         * value replaces that byte through alpha().
         */
        public Builder setSolidColor(int solidColor, float alpha) {
            if (alpha != 1) {
                this.solidColor = GradientDrawableUtil.alpha(solidColor, alpha);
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
                this.startColor = GradientDrawableUtil.alpha(startColor, alpha);
            } else {
                this.startColor = startColor;
            }
            return this;
        }

        public Builder setEndColor(int endColor, float alpha) {
            if (alpha != 1) {
                this.endColor = GradientDrawableUtil.alpha(endColor, alpha);
            } else {
                this.endColor = endColor;
            }
            return this;
        }

        public Builder setGradientRadius(GradientDrawable.Orientation gradientRadius) {
            this.gradientRadius = gradientRadius;
            return this;
        }

        /**
         * Start and end colors that are both 0 count as no gradient, so the solid color is used.
         * Setting either one switches to a gradient from start to end, in the given orientation
         * when one was set.
         */
        public GradientDrawable build() {
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (startColor == 0 && endColor == 0) {
                gradientDrawable.setColor(solidColor);
            } else {
                gradientDrawable.setColors(new int[]{startColor, endColor});
                if (gradientRadius != null) {
                    gradientDrawable.setOrientation(gradientRadius);
                }
            }

            // A nonzero uniform radius wins over the four corner radii. Otherwise the corner radii
            // are passed as x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
            if (radius != 0) {
                gradientDrawable.setCornerRadius(radius);
            } else {
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius});
            }
            return gradientDrawable;
        }
    }

    public static enum SippedType {
        DRAR, LIGHT_VIBRANT, VIBRANT, DARK_VIBRANT, LIGHT_MUTED, MUTED, DARK_MUTED
    }

    /**
     * The fraction is scaled to 0-255 and truncated, then placed in the top byte over the color's
     * low 24 bits. For example, alpha 0.5 gives 127, so 0xFFFF0000 becomes 0x7FFF0000.
     */
    public static int alpha(int color, float alpha) {
        return ((((int) (alpha * 255)) << 24) | (0x00ffffff & color));
    }
}
