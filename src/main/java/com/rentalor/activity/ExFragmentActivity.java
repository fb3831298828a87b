/*
 * Adds to ExActivity a private copy of the decor view, refreshed on every setContentView, and
 * helpers that add or remove fragments with commitAllowingStateLoss.
 */
package com.rentalor.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rentalor.view.ExDecorView;

/**
 * The ExActivity base for pages made of fragments.
 */
public abstract class ExFragmentActivity extends ExActivity {

    /**
     * The same decor view as ExActivity's; QyerLoadingUtils looks it up by reflection on this
     * class itself.
     */
    private ExDecorView mExDecorView;

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Read after super.setContentView returns, so it holds what getExDecorView gives for the
        // layout just set.
        mExDecorView = getExDecorView();
    }

    /**
     * Adds the fragment into the container view; the transaction commits at once.
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss();
    }

    /**
     * Allowing state loss keeps the commit from throwing once the activity state is saved, though
     * such a change may not survive a restore.
     */
    protected void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
