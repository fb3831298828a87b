/*
 * Lets a view report whether it can currently be pulled down or up.
 */
package com.torbelio.android.jinnang.view;

public interface Pullable {

	boolean canPullDown();

	boolean canPullUp();
}
