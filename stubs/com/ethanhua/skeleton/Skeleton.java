/*
 * Stand-in for the Skeleton library (com.ethanhua.skeleton), which no registry serves here. While
 * shown, the RecyclerView gets an adapter of `count` rows of the given placeholder layout which,
 * with shimmer on, pulse (fade out and in over `duration` ms; the colour and angle of a real
 * shimmer sweep are kept but not drawn). With frozen on, the list can't be scrolled
 * meanwhile. hide() puts the app's adapter back.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static Builder bind(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    public static class Builder {

        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private boolean mShimmer = true;
        private int mAngle;
        private int mColorRes;
        private boolean mFrozen = true;
        private int mDuration = 1000;
        private int mCount = 10;
        private int mLayoutRes;

        Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        public Builder color(int colorRes) {
            mColorRes = colorRes;
            return this;
        }

        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder count(int count) {
            mCount = count;
            return this;
        }

        public Builder load(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public SkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class RecyclerViewSkeletonScreen implements SkeletonScreen {

        private final Builder mBuilder;
        private final PlaceholderAdapter mSkeletonAdapter;

        RecyclerViewSkeletonScreen(Builder builder) {
            mBuilder = builder;
            mSkeletonAdapter = new PlaceholderAdapter(builder);
        }

        /** While frozen, every touch on the list is taken here, so it neither scrolls nor clicks. */
        private final RecyclerView.OnItemTouchListener mFreezer = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;
            }
        };

        @Override
        public void show() {
            mBuilder.mRecyclerView.setAdapter(mSkeletonAdapter);
            mBuilder.mRecyclerView.removeOnItemTouchListener(mFreezer);
            if (mBuilder.mFrozen) {
                mBuilder.mRecyclerView.addOnItemTouchListener(mFreezer);
            }
        }

        @Override
        public void hide() {
            mBuilder.mRecyclerView.removeOnItemTouchListener(mFreezer);
            mBuilder.mRecyclerView.setAdapter(mBuilder.mActualAdapter);
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Builder mBuilder;

        PlaceholderAdapter(Builder builder) {
            mBuilder = builder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(mBuilder.mLayoutRes, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (mBuilder.mShimmer) {
                Animation pulse = new AlphaAnimation(1f, 0.4f);
                pulse.setDuration(Math.max(1, mBuilder.mDuration / 2));
                pulse.setRepeatMode(Animation.REVERSE);
                pulse.setRepeatCount(Animation.INFINITE);
                holder.itemView.startAnimation(pulse);
            }
        }

        @Override
        public int getItemCount() {
            return mBuilder.mCount;
        }
    }
}
