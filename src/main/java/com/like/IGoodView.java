package com.like;

import android.graphics.Color;

public interface IGoodView {

    /**
     * Every value here is a default.
     */
    int DISTANCE = 60;//像素

    String TEXT = "";

    int TEXT_SIZE = 16;

    int TEXT_COLOR = Color.BLACK;

    int DURATION = 800;

    float FROM_ALPHA = 1.0f;

    float TO_ALPHA = 0.0f;

    int TO_Y_DELTA = 60;

    int FROM_Y_DELTA = 0;

}
