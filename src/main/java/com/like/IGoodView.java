package com.like;

public interface IGoodView {

    /**
     * Every value here is a default; -16777216 in TEXT_COLOR is 0xFF000000, opaque black.
     */
    int DISTANCE = 60;//像素

    String TEXT = "";

    int TEXT_SIZE = 16;

    int TEXT_COLOR = -16777216;

    int DURATION = 800;

    float FROM_ALPHA = 1.0f;

    float TO_ALPHA = 0.0f;

    int TO_Y_DELTA = 60;

    int FROM_Y_DELTA = 0;

}
