/*
 * Carries an index and a LocalMedia from the place an image is deleted to whoever handles the
 * event; both fields are final, so the event cannot change after construction.
 */
package com.torbelio.android.jinnang.event;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * An image deleted in the photo browser of the post editor: its index in the media's images and
 * the image itself.
 */
public class PostNoteDeleteImageEvent {

    private final int        mPosition;
    private final LocalMedia mImage;

    public PostNoteDeleteImageEvent(int position, LocalMedia image) {
        mPosition = position;
        mImage = image;
    }

    public int getPosition() {
        return mPosition;
    }

    public LocalMedia getImage() {
        return mImage;
    }
}
