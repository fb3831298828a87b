/*
 * Stand-in for SmartRefreshLayout 1.x's second-floor callback: called when the header is let go
 * past the second-floor line. Answering true opens the second floor; false lets the header go back.
 */
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {

    boolean onTwoLevel(RefreshLayout refreshLayout);
}
