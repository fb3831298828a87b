/*
 * Feeds a pager with one SplashVideoFragment per bundled raw video clip, passing each page its
 * index and clip resource id through the fragment arguments. The page count follows the resource
 * array, every page shares the same circle indicator icon, and looping is turned off.
 */
package com.torbelio.android.jinnang.adapter.launcher;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.launcher.SplashVideoFragment;

/**
 * SPLASH VPVideo adapter
 */
public class SplashVPVideoAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    private Context context;
    private final int[] videoRes;

    public SplashVPVideoAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // The array order is the page order, and both getItem and getCount read it, so adding a
        // clip here adds a page.
        videoRes = new int[]{R.raw.splash_1, R.raw.splash_2, R.raw.splash_3, R.raw.splash_4};
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = Fragment.instantiate(context, SplashVideoFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        // The pager asks only for indexes from 0 to getCount() - 1, so this lookup stays inside
        // the array.
        bundle.putInt("videoRes", videoRes[i]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_ipi_circle;
    }

    @Override
    public int getCount() {
        // show 4 videos.
        return videoRes.length;
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    @Override
    public int getLoopCount() {
        return 0;
    }
}
