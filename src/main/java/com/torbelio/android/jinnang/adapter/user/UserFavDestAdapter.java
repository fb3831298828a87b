/*
 * Shows visited or wanted destinations as an expandable list: each FootprintCountry is a group
 * header, and its cities are laid out two per child row. ChildHolder splits a row into a left and
 * a right ChildSubHolder for city indexes childPos*2 and childPos*2+1, plus a LoadingHolder
 * overlay that reflects the country's item status. The overlay records its own laid-out height
 * once, copies it onto both city cells while a status is shown, and restores wrap-content heights
 * on success. Taps on a city go to the child callback with the city index; taps on the overlay go
 * to the group callback.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExExpendAdapter;
import com.rentalor.adapter.ExViewChildHolder;
import com.rentalor.adapter.ExViewChildHolderBase;
import com.rentalor.adapter.ExViewGroupHolder;
import com.rentalor.adapter.ExViewGroupHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FootprintCity;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.QaLoadingView;

public class UserFavDestAdapter extends ExExpendAdapter<FootprintCountry, FootprintCity> {

    // 图片宽度按照屏幕减去边距匹配,比例2:3
    private int coverWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(48)) / 2;
    /**
     * Example: on a 1080 px screen where 48 dp is 144 px, the width is (1080 - 144) / 2 = 468 px
     * and the height is 312 px.
     */
    private int coverHeight = (int) (coverWidth * (2f / 3f));

    public UserFavDestAdapter() {
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A country without cities still gets one row, so the status overlay has a row to appear
        // in.
        int count = 1;
        int citySize = getGroup(groupPosition).getCitiesSize();
        if (citySize > 0) {
            // Rounds size / 2 up: 5 cities give (7 - 1) / 2 = 3 rows, and 4 cities give (6 - 1) /
            // 2 = 2 rows.
            citySize = citySize + 2;
            count = (citySize - 1) / 2;
        }
        return count;
    }

    @Override
    public boolean isChildrenEmpty(int groupPosition) {
        return getGroup(groupPosition).getCitiesSize() == 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child shares the id 0.
        return 0;
    }

    /**
     * childPosition here is a city index, not a row index; ChildSubHolder passes the translated
     * index. Any exception, such as an index past the end, yields null.
     */
    @Override
    public FootprintCity getChild(int groupPosition, int childPosition) {
        try {
            return getGroup(groupPosition).getCities().get(childPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected ExViewGroupHolder getViewGroupHolder(int groupPosition, boolean isExpanded) {
        return new SectionHolder();
    }

    @Override
    protected ExViewChildHolder getViewChildHolder(int groupPosition, int childPosition, boolean isLastChild) {
        return new ChildHolder();
    }

    private class SectionHolder extends ExViewGroupHolderBase {

        private TextView    tvTitle, tvIsExpand;
        private ImageView   ivIsExpand;
        private View        splitLine;
        private RelativeLayout rlTitleDiv;

        @Override
        public void initGroupView(View groupView, boolean isExpanded) {
            tvTitle = (TextView) groupView.findViewById(R.id.tvDestTabTitle);
            tvIsExpand = (TextView) groupView.findViewById(R.id.tvIsExpand);
            ivIsExpand = (ImageView) groupView.findViewById(R.id.ivIsExpand);
            splitLine = groupView.findViewById(R.id.splitLine);
            rlTitleDiv = groupView.findViewById(R.id.rlTitleDiv);
        }

        @Override
        public void invalidateGroupView(boolean isExpanded) {
            FootprintCountry footprintCountry = getGroup(mGroupPos);
            // A null country shows an empty title.
            tvTitle.setText(footprintCountry != null ? footprintCountry.getCnname() : "");
            // INVISIBLE still takes up layout space, so the first header keeps the same height as
            // the others but shows no divider.
            splitLine.setVisibility(mGroupPos == 0 ? View.INVISIBLE : View.VISIBLE);
            tvIsExpand.setText(isExpanded ? R.string.collapse : R.string.expand);
            ivIsExpand.setImageResource(isExpanded ? R.drawable.ic_arrow_green_up : R.drawable.ic_arrow_green_down);
            if(isExpanded){
                rlTitleDiv.setPadding(0, DensityUtil.dip2px(14), 0, DensityUtil.dip2px(10));
            }else{
                rlTitleDiv.setPadding(0, DensityUtil.dip2px(14), 0, DensityUtil.dip2px(10));
            }
        }

        @Override
        public int getGroupViewRid() {
            return R.layout.item_user_beenwant_title;
        }
    }


    private class ChildHolder extends ExViewChildHolderBase {

        private View                root;
        private ChildSubHolder      mLeftHolder, mRightHolder;
        private LoadingHolder       mLoadingHolder;

        @Override
        public void initChildView(View childView, boolean isLastChild) {
            root = childView;
            View rlLeft = root.findViewById(R.id.rlLeft);
            mLeftHolder = new ChildSubHolder(rlLeft);
            View rlRight = root.findViewById(R.id.rlRight);
            mRightHolder = new ChildSubHolder(rlRight);
            mLoadingHolder = new LoadingHolder(root.findViewById(R.id.rlLoadingDiv));
        }

        @Override
        public void invalidateChildView(boolean isLastChild) {
            FootprintCountry.ItemStatusEnum statusEnum = getGroup(mGroupPos).getItemStatus();
            // A bottom padding of 16 dp separates consecutive city rows.
            root.setPadding(0,0,0,DensityUtil.dip2px(16));
            // Row n shows cities 2n and 2n+1; for example, row 1 shows cities 2 and 3.
            mLeftHolder.invalidateViews(mGroupPos, mChildPos * 2);
            mRightHolder.invalidateViews(mGroupPos, mChildPos * 2 + 1);
            // The overlay is refreshed on every row from the country's status, and it also sets
            // the heights of both cells.
            mLoadingHolder.invalidateViews(mLeftHolder, mRightHolder, mGroupPos, statusEnum);
        }

        @Override
        public int getChildViewRid() {
            return R.layout.item_user_beenwant_citylist;
        }
    }

    private class ChildSubHolder {

        /**
         * The whole cell. Its layout params are exposed through getLayoutParams, and LoadingHolder
         * changes their height.
         */
        private View         mRlDiv;
        private RelativeLayout rlContent;
        private FrescoImageView ivPhoto;
        private ImageView    ivshadow;
        private LinearLayout llAddCity;
        private TextView     tvCnName, tvEnName, tvInfo;

        /**
         * Group and city index of the last bind, read by the click listener that the constructor
         * installs once.
         */
        private int mSectionPos;
        private int mTranslatePos;

        private ViewGroup.LayoutParams layoutParams;

        public ChildSubHolder(View rlDiv) {
            mRlDiv = rlDiv;
            ivPhoto = (FrescoImageView) mRlDiv.findViewById(R.id.ivPhoto);
            ivshadow = (ImageView) mRlDiv.findViewById(R.id.ivshadow);
            tvCnName = (TextView) mRlDiv.findViewById(R.id.tvCnName);
            tvEnName = (TextView) mRlDiv.findViewById(R.id.tvEnName);
            tvInfo = (TextView) mRlDiv.findViewById(R.id.tvInfo);
            llAddCity = (LinearLayout) mRlDiv.findViewById(R.id.llAddCityDiv);
            rlContent = (RelativeLayout) mRlDiv.findViewById(R.id.rlContentDiv);

            mRlDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackItemChildViewClick(mSectionPos, mTranslatePos, v);
                }
            });
            // One LayoutParams instance sizes both the photo and its shadow to the cover size, so
            // the two always match.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coverWidth, coverHeight);
            ivPhoto.setLayoutParams(params);
            ivshadow.setLayoutParams(params);
            // The cell width is fixed to the cover width here; the height is left to
            // LoadingHolder.
            layoutParams = mRlDiv.getLayoutParams();
            layoutParams.width = coverWidth;
        }

        public ViewGroup.LayoutParams getLayoutParams(){
            return layoutParams;
        }

        public void invalidateViews(int groupPos, int translatePos) {
            mSectionPos = groupPos;
            mTranslatePos = translatePos;

            FootprintCity footprintCity = null;
            // Indexes at or beyond the city count, such as the right cell of the last row when the
            // count is odd, leave footprintCity null and hide the cell.
            if (translatePos < getGroup(mSectionPos).getCitiesSize()) {
                footprintCity = getChild(mSectionPos, mTranslatePos);
            }

            if (footprintCity == null) {
                ViewUtil.hideView(mRlDiv);
            } else {
                // A default entry is the add-city placeholder: gray card, content hidden and add
                // prompt shown.
                if (footprintCity.isDef()) {
                    mRlDiv.setBackgroundResource(R.drawable.selector_bg_card_item_round_gray);
                    ViewUtil.hideView(rlContent);
                    ViewUtil.showView(llAddCity);
                } else {
                    refreshContentViews(footprintCity);
                    mRlDiv.setBackgroundResource(R.drawable.selector_bg_card_item_round);
                    ViewUtil.hideView(llAddCity);
                    ViewUtil.showView(rlContent);
                }
                ViewUtil.showView(mRlDiv);
            }
        }

        private void refreshContentViews(FootprintCity footprintCity) {
            // Loads the photo at the cover size.
            ivPhoto.resize(footprintCity.getPhoto(), coverWidth, coverHeight);

            tvCnName.setText(footprintCity.getCnname());
            tvEnName.setText(footprintCity.getEnname());
            // poi_count is compared as text; any other value must be a decimal integer string,
            // including never null, or Integer.valueOf throws.
            if ("0".equals(footprintCity.getPoi_count())) {
                tvInfo.setText(QaApplication.getContext().getString(R.string.no_add_dest));
            } else {
                tvInfo.setText(QaApplication.getContext().getString(R.string.fmt_want_to_dest, Integer.valueOf(footprintCity.getPoi_count())));
            }
        }
    }

    /**
     * Status overlay drawn over a child row.
     */
    private class LoadingHolder {

        private View          mRlStatusDiv;
        private LinearLayout  mTvDisable;
        private ImageView     mIvDisable;
        private QaLoadingView mLoadingView;
        private int mSectionPos;
        /**
         * Height of the overlay after its first layout pass; 0 until then.
         */
        private int                                    mLayoutHeight;

        public LoadingHolder(View statusDiv) {
            mRlStatusDiv = statusDiv;
            mLoadingView = (QaLoadingView) mRlStatusDiv.findViewById(R.id.qlvLoading);
            mIvDisable = (ImageView) mRlStatusDiv.findViewById(R.id.ivDisable);
            mTvDisable = (LinearLayout) mRlStatusDiv.findViewById(R.id.ll_Disable);
            // The empty-state block is one cover wide and one cover plus 38 dp tall.
            mTvDisable.getLayoutParams().height = coverHeight + DensityUtil.dip2px(38);
            mTvDisable.getLayoutParams().width = coverWidth;
            // The empty-state block and the overlay itself both report a group click with the
            // country position.
            mTvDisable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackItemGroupViewClick(mSectionPos, v);
                }
            });
            mRlStatusDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackItemGroupViewClick(mSectionPos, v);
                }
            });

            // Reads the overlay height once after the first layout pass and then removes the
            // listener, so later layouts do not change the stored height.
            mRlStatusDiv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRlStatusDiv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mLayoutHeight = mRlStatusDiv.getHeight();
                }
            });
        }

        public void invalidateViews(ChildSubHolder leftHolder, ChildSubHolder rightHolder, int groupPos,
                                    FootprintCountry.ItemStatusEnum itemStatusEnum) {
            mSectionPos = groupPos;
            // Every status starts from the same reset, so a recycled row never keeps the previous
            // row's indicator.
            resetViewsStatus(leftHolder, rightHolder);
            if (itemStatusEnum == FootprintCountry.ItemStatusEnum.LOADING) {
                resetViewsWhenLoading();
            } else if (itemStatusEnum == FootprintCountry.ItemStatusEnum.EMPTY) {
                resetViewsWhenEmpty();
            } else if (itemStatusEnum == FootprintCountry.ItemStatusEnum.FAILED) {
                resetViewsWhenFailed();
            } else {
                // Any other status, including null, is treated as success.
                resetViewsWhenSuccess(leftHolder, rightHolder);
            }
        }

        private void resetViewsStatus(ChildSubHolder leftHolder, ChildSubHolder rightHolder) {
            // While a status is shown, both cells take the overlay's measured height.
            leftHolder.getLayoutParams().height = mLayoutHeight;
            rightHolder.getLayoutParams().height = mLayoutHeight;
            ViewUtil.hideImageView(mIvDisable);
            ViewUtil.hideView(mTvDisable);
            ViewUtil.hideView(mLoadingView);
            // The animation is stopped in the reset and restarted only for LOADING.
            mLoadingView.stopLoadingAnim();
            ViewUtil.showView(mRlStatusDiv);
        }

        private void resetViewsWhenLoading() {
            mLoadingView.startLoadingAnim(0);
            ViewUtil.showView(mLoadingView);
        }

        private void resetViewsWhenEmpty() {
            ViewUtil.showView(mTvDisable);
        }

        private void resetViewsWhenFailed() {
            ViewUtil.showImageView(mIvDisable, R.drawable.ic_tip_item_net_error);
        }

        private void resetViewsWhenSuccess(ChildSubHolder leftHolder, ChildSubHolder rightHolder) {
            // On success, both cells shrink back to their content and the overlay is hidden.
            leftHolder.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
            rightHolder.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewUtil.hideView(mRlStatusDiv);
        }
    }
}
