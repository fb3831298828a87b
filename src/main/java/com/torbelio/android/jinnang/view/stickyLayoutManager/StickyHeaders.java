/*
 * Marks which adapter positions are sticky headers, with hooks to set up and tear down a header
 * view.
 */
package com.torbelio.android.jinnang.view.stickyLayoutManager;

import android.view.View;

public interface StickyHeaders {

	boolean isStickyHeader(int position);


	public interface ViewSetup {
		void setupStickyHeaderView(View stickyHeader);

		void teardownStickyHeaderView(View stickyHeader);
	}
}
