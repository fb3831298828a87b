package com.torbelio.android.jinnang.utils;

public interface QaDimenConstant {

	/**
	 * A plain number with no unit conversion applied.
	 */
	int TITLE_BAR_HEIGHT = 56;
}
