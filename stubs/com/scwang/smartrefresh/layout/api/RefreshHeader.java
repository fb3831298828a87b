/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader: marks the view that SmartRefreshLayout
 * pulls into sight above its content. The layout moves the header itself, so a header needs no
 * members of its own.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
