/*
 * Swipe mode choice between a single item and multiple items.
 */
package com.torbelio.android.jinnang.view.swipe.util;

public class Attributes{

	public enum Mode {
		Single,
		Multiple
	}

}
