package com.torbelio.android.jinnang.utils.glide;

/**
 * Glide transformation cropping the picture to a centred square: the hotel module's one.
 */
public class CropSquareTransformation extends com.torbelio.android.hotel.view.CropSquareTransformation {
}
