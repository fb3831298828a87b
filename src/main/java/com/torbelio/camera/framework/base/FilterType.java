/*
 * Lists the image filters that a filter strategy can apply, and tags each one with a Type category
 * that callers can branch on. Of the 73 constants, 47 are NORMAL, TONE_CURVE alone is
 * FIXED_WITH_TONE, and the 25 blend and lookup constants from BLEND_COLOR_BURN to LOOKUP_AMATORKA
 * are FIXED_WITH_BITMAP.
 */
package com.torbelio.camera.framework.base;

/**
 * 系列滤镜
 */

public enum FilterType {

    CONTRAST(Type.NORMAL),
    GRAYSCALE(Type.NORMAL),
    SHARPEN(Type.NORMAL),
    SEPIA(Type.NORMAL),
    SOBEL_EDGE_DETECTION(Type.NORMAL),
    THRESHOLD_EDGE_DETECTION(Type.NORMAL),
    THREE_X_THREE_CONVOLUTION(Type.NORMAL),
    FILTER_GROUP(Type.NORMAL),
    EMBOSS(Type.NORMAL),
    POSTERIZE(Type.NORMAL),
    GAMMA(Type.NORMAL),
    BRIGHTNESS(Type.NORMAL),
    INVERT(Type.NORMAL),
    HUE(Type.NORMAL),
    PIXELATION(Type.NORMAL),
    SATURATION(Type.NORMAL),
    EXPOSURE(Type.NORMAL),
    HIGHLIGHT_SHADOW(Type.NORMAL),
    MONOCHROME(Type.NORMAL),
    OPACITY(Type.NORMAL),
    RGB(Type.NORMAL),
    WHITE_BALANCE(Type.NORMAL),
    VIGNETTE(Type.NORMAL),
    /**
     * The only constant in the FIXED_WITH_TONE category.
     */
    TONE_CURVE(Type.FIXED_WITH_TONE),
    /**
     * Starts the FIXED_WITH_BITMAP run, which continues through LOOKUP_AMATORKA.
     */
    BLEND_COLOR_BURN(Type.FIXED_WITH_BITMAP),
    BLEND_COLOR_DODGE(Type.FIXED_WITH_BITMAP),
    BLEND_DARKEN(Type.FIXED_WITH_BITMAP),
    BLEND_DIFFERENCE(Type.FIXED_WITH_BITMAP),
    BLEND_DISSOLVE(Type.FIXED_WITH_BITMAP),
    BLEND_EXCLUSION(Type.FIXED_WITH_BITMAP),
    BLEND_SOURCE_OVER(Type.FIXED_WITH_BITMAP),
    BLEND_HARD_LIGHT(Type.FIXED_WITH_BITMAP),
    BLEND_LIGHTEN(Type.FIXED_WITH_BITMAP),
    BLEND_ADD(Type.FIXED_WITH_BITMAP),
    BLEND_DIVIDE(Type.FIXED_WITH_BITMAP),
    BLEND_MULTIPLY(Type.FIXED_WITH_BITMAP),
    BLEND_OVERLAY(Type.FIXED_WITH_BITMAP),
    BLEND_SCREEN(Type.FIXED_WITH_BITMAP),
    BLEND_ALPHA(Type.FIXED_WITH_BITMAP),
    BLEND_COLOR(Type.FIXED_WITH_BITMAP),
    BLEND_HUE(Type.FIXED_WITH_BITMAP),
    BLEND_SATURATION(Type.FIXED_WITH_BITMAP),
    BLEND_LUMINOSITY(Type.FIXED_WITH_BITMAP),
    BLEND_LINEAR_BURN(Type.FIXED_WITH_BITMAP),
    BLEND_SOFT_LIGHT(Type.FIXED_WITH_BITMAP),
    BLEND_SUBTRACT(Type.FIXED_WITH_BITMAP),
    BLEND_CHROMA_KEY(Type.FIXED_WITH_BITMAP),
    BLEND_NORMAL(Type.FIXED_WITH_BITMAP),
    LOOKUP_AMATORKA(Type.FIXED_WITH_BITMAP),
    /**
     * Returns to NORMAL for the rest of the list.
     */
    GAUSSIAN_BLUR(Type.NORMAL),
    CROSSHATCH(Type.NORMAL),
    BOX_BLUR(Type.NORMAL),
    CGA_COLORSPACE(Type.NORMAL),
    DILATION(Type.NORMAL),
    KUWAHARA(Type.NORMAL),
    RGB_DILATION(Type.NORMAL),
    SKETCH(Type.NORMAL),
    TOON(Type.NORMAL),
    SMOOTH_TOON(Type.NORMAL),
    BULGE_DISTORTION(Type.NORMAL),
    GLASS_SPHERE(Type.NORMAL),
    HAZE(Type.NORMAL),
    LAPLACIAN(Type.NORMAL),
    NON_MAXIMUM_SUPPRESSION(Type.NORMAL),
    SPHERE_REFRACTION(Type.NORMAL),
    SWIRL(Type.NORMAL),
    WEAK_PIXEL_INCLUSION(Type.NORMAL),
    FALSE_COLOR(Type.NORMAL),
    COLOR_BALANCE(Type.NORMAL),
    LEVELS_FILTER_MIN(Type.NORMAL),
    BILATERAL_BLUR(Type.NORMAL),
    HALFTONE(Type.NORMAL),
    TRANSFORM2D(Type.NORMAL);
    /**
     * Set by the constructor from each constant's declaration. There is no getter, so callers read
     * the field directly.
     */
    public Type type;

    FilterType(Type type) {
        this.type = type;
    }

    /**
     * Three categories. A new category only takes effect for the constants whose declarations name
     * it.
     */
    public enum Type {
        NORMAL,
        FIXED_WITH_BITMAP,
        FIXED_WITH_TONE
    }

}
