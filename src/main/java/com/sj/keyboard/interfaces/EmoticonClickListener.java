/*
 * The clicked item arrives as Object, so each implementation casts it to the type it expects.
 */
package com.sj.keyboard.interfaces;

/**
 * A click on an emoticon, or on the delete key of the panel (isDel).
 */
public interface EmoticonClickListener {

    void onEmoticonClick(Object o, int actionType, boolean isDel);
}
