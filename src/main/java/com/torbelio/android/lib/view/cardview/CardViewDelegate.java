/*
 * Package-private contract through which other code in this package sets and reads a card's
 * background, queries its padding flags, applies shadow padding and minimum size, and reaches the
 * view itself.
 */
package com.torbelio.android.lib.view.cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

interface CardViewDelegate {
    void setCardBackground(Drawable drawable);

    Drawable getCardBackground();

    boolean getUseCompatPadding();

    boolean getPreventCornerOverlap();

    void setShadowPadding(int left, int top, int right, int bottom);

    void setMinWidthHeightInternal(int width, int height);

    View getCardView();
}
