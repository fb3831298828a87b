/*
 * Maps an adapter position to the resource id of its swipe layout.
 */
package com.torbelio.android.jinnang.view.swipe.interfaces;

public interface SwipeAdapterInterface {
	int getSwipeLayoutResourceId(int position);
}
