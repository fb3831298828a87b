/*
 * String constants used as event ids; as interface fields they are implicitly public static final.
 */
package com.torbelio.library.qycamera.base.base;

public interface UmengMediaEvent {
	String POST_NEW_ADD_VOICE = "postNewAddVoice";
	String POST_NEW_SELECT_PHOTO = "postNewSelectPhoto";
    String POST_NEW_CHANGE_SIZE = "postNewChangeSize";
    String POST_NEW_CHANGE_SIZE1 = "postNewChangeSize1";

}
