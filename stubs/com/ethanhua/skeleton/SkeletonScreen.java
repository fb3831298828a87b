/*
 * Stand-in for Skeleton's screen handle: show the placeholder rows, hide them again.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
