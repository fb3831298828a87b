/*
 * Lets callers use this package's own CornerType while the hotel module's transformation does the
 * work.
 */
package com.torbelio.android.jinnang.utils.glide;

/**
 * Glide transformation rounding the picture's corners: the hotel module's one.
 */
public class RoundedCornersTransformation extends com.torbelio.android.hotel.view.RoundedCornersTransformation {

    /** The corners rounded; the same values as the hotel module's CornerType. */
    public enum CornerType {
        ALL
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        // The constant is mapped by name, so every constant here must exist under the same name in
        // the hotel enum; otherwise valueOf throws IllegalArgumentException.
        super(radius, margin, com.torbelio.android.hotel.view.RoundedCornersTransformation.CornerType.valueOf(cornerType.name()));
    }
}
