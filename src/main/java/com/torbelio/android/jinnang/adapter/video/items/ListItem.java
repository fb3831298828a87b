/*
 * Lets a list item be made active on a view, or deactivated, given a view hash code.
 */
package com.torbelio.android.jinnang.adapter.video.items;

import android.view.View;

public interface ListItem {

    void setActive(View newActiveView, int newActiveTextureViewHashCode);

    void deactivate(View currentView, int videoViewHashCode);

}
