/*
 * Stand-in for SmartRefreshLayout 1.x's second-floor callback: called when the header is let go
 * past the second-floor line. Answering true means the listener has dealt with it; false lets the
 * layout open the second floor.
 */
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {

    boolean onTwoLevel(RefreshLayout refreshLayout);
}
