/*
 * Declares an empty class with no fields or methods.
 */
package com.luck.picture.lib.selector;

public class ResetPictureSelector {

}
