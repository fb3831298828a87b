/*
 * Shows countries as groups of an expandable list, with each country's cities laid out two per
 * child row. getChildrenCount packs the cities into rows, and ChildHolder binds each row's left
 * and right cells through ChildSubHolder, using city indices mChildPos*2 and mChildPos*2+1. After
 * the cells are bound, LoadingHolder reads the country's item status and shows a loading, empty or
 * failed indicator, or hides itself and lets the cells size to their content. A tap on a cell
 * passes the group and city index to callbackItemChildViewClick. A tap on the status area passes
 * the group to callbackItemGroupViewClick.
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

/**
 * 收藏目的地列表
 */
public class WantCountryAdapter extends ExExpendAdapter<FootprintCountry, FootprintCity> {
    /**
     * Cover width is half of the screen width after 48dp of margins. On a 1080px screen at density
     * 3 this is (1080-144)/2 = 468px, and the height at 2:3 is 312px. Both are computed once when
     * the adapter is built.
     */
    private int coverWidth  = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(48)) / 2;
    private int coverHeight = (int) ((float) coverWidth * 0.6666667f);

    private String mFromPage;

    public WantCountryAdapter(String formpage) {
        this.mFromPage = formpage;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Despite its name, isEmpty is true when the country has cities. With 5 cities there are
        // (5+1)/2 = 3 rows, and the last row has only a left cell. With none there is 1 row, which
        // carries the status area.
        int childCount = getGroup(groupPosition).getCitiesSize();
        boolean isEmpty = childCount > 0;
        // two cities per row; an empty group still shows one status row
        return isEmpty ? (childCount + 1) / 2 : 1;
    }

    @Override
    public boolean isChildrenEmpty(int groupPos) {
        // True only when the country has no cities, the case in which getChildrenCount still
        // reports one status row.
        return getGroup(groupPos).getCitiesSize() == 0;
    }

    @Override
    public FootprintCity getChild(int groupPosition, int childPosition) {
        // Any exception, such as an out-of-range index or a missing list, is swallowed and yields
        // null; ChildSubHolder hides a cell whose city is null.
        FootprintCity city = null;
        try {
            city = getGroup(groupPosition).getCities().get(childPosition);
        } catch (Exception e) {
        }
        return city;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports the same id of 0.
        return 0;
    }

    @Override
    protected ExViewGroupHolder getViewGroupHolder(int groupPos, boolean isExpand) {
        return new SectionHolder();
    }

    @Override
    protected ExViewChildHolder getViewChildHolder(int groupPos, int childPos, boolean isLastChild) {
        return new ChildHolder();
    }

    private class SectionHolder extends ExViewGroupHolderBase {
        private TextView      tvTitle, tvIsExpand;
        private ImageView     ivIsExpand;
        private View          splitLine;
        private RelativeLayout rlTitleDiv;

        @Override
        public int getGroupViewRid() {
            return R.layout.item_user_beenwant_title;
        }

        @Override
        public void initGroupView(View groupView, boolean isExpand) {
            tvTitle = (TextView) groupView.findViewById(R.id.tvDestTabTitle);
            tvIsExpand = (TextView) groupView.findViewById(R.id.tvIsExpand);
            ivIsExpand = (ImageView) groupView.findViewById(R.id.ivIsExpand);
            splitLine = groupView.findViewById(R.id.splitLine);
            rlTitleDiv = (RelativeLayout) groupView.findViewById(R.id.rlTitleDiv);
        }

        @Override
        public void invalidateGroupView(boolean isExpand) {
            FootprintCountry footprintCountry = getGroup(mGroupPos);
            tvTitle.setText(footprintCountry != null ? footprintCountry.getCnname() : "");
            // The divider is hidden only above the first group, so the list does not open with a
            // line.
            splitLine.setVisibility(mGroupPos == 0 ? View.INVISIBLE : View.VISIBLE);
            tvIsExpand.setText(isExpand ? R.string.collapse : R.string.expand);
            ivIsExpand.setImageResource(isExpand ? R.drawable.ic_arrow_green_up : R.drawable.ic_arrow_green_down);
            // Either state gets 14dp top and 10dp bottom padding.
            if (isExpand) {
                rlTitleDiv.setPadding(0, DensityUtil.dip2px(14), 0, DensityUtil.dip2px(10));
            } else {
                rlTitleDiv.setPadding(0, DensityUtil.dip2px(14), 0, DensityUtil.dip2px(10));
            }
        }

    }

    private class ChildHolder extends ExViewChildHolderBase {
        private View            root;
        private ChildSubHolder  mLeftHolder, mRightHolder;
        private LoadingHolder   mLoadingHolder;

        @Override
        public int getChildViewRid() {
            return R.layout.item_user_beenwant_citylist;
        }

        @Override
        public void initChildView(View childView, boolean isLastChild) {
            root = childView;
            mLeftHolder = new ChildSubHolder(childView.findViewById(R.id.rlLeft));
            mRightHolder = new ChildSubHolder(childView.findViewById(R.id.rlRight));
            mLoadingHolder = new LoadingHolder(childView.findViewById(R.id.rlLoadingDiv));
        }

        @Override
        public void invalidateChildView(boolean isLastChild) {
            // The status belongs to the country, so every row of a group binds the same status.
            FootprintCountry.ItemStatusEnum itemStatus = getGroup(mGroupPos).getItemStatus();
            root.setPadding(0, 0, 0, DensityUtil.dip2px(16));
            // Row 2 shows cities 4 and 5. The right cell of a row can fall past the end of the
            // list, and ChildSubHolder then hides it.
            mLeftHolder.invalidateViews(mGroupPos, mChildPos * 2);
            mRightHolder.invalidateViews(mGroupPos, mChildPos * 2 + 1);
            // This runs after the cells are bound because it overwrites their layout heights.
            mLoadingHolder.invalidateViews(mLeftHolder, mRightHolder, mGroupPos, itemStatus);
        }
    }

    private class ChildSubHolder {
        private View              mRlDiv;
        private RelativeLayout    rlContent;
        private LinearLayout      llAddCity;
        private FrescoImageView   ivPhoto;
        private ImageView         ivshadow;
        private TextView          tvCnName, tvEnName, tvInfo;
        private ViewGroup.LayoutParams layoutParams;
        /**
         * The last positions bound, read by the click listener; mTranslatePos is the city index,
         * not the row index.
         */
        private int               mSectionPos, mTranslatePos;

        public ChildSubHolder(View convertView) {
            this.mRlDiv = convertView;
            ivPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
            ivshadow = (ImageView) convertView.findViewById(R.id.ivshadow);
            tvCnName = (TextView) convertView.findViewById(R.id.tvCnName);
            tvEnName = (TextView) convertView.findViewById(R.id.tvEnName);
            tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);

            llAddCity = (LinearLayout) convertView.findViewById(R.id.llAddCityDiv);
            rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContentDiv);
            // The listener reads the fields at click time, so a recycled cell reports the city it
            // currently shows.
            mRlDiv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackItemChildViewClick(mSectionPos, mTranslatePos, v);
                }
            });
            // The photo and its shadow share one params object sized to the cover. The cell's own
            // params are kept so that LoadingHolder can change its height later.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coverWidth, coverHeight);
            ivPhoto.setLayoutParams(params);
            ivshadow.setLayoutParams(params);
            layoutParams = mRlDiv.getLayoutParams();
            layoutParams.width = coverWidth;
        }

        public ViewGroup.LayoutParams getLayoutParams() {
            return layoutParams;
        }

        public void invalidateViews(int sectionPos, int itemPos) {
            mSectionPos = sectionPos;
            mTranslatePos = itemPos;

            FootprintCity city = null;
            // The bounds check catches the missing right cell of an odd last row; for example,
            // with 5 cities, index 5 leaves city null and the cell hidden.
            if (itemPos < getGroup(mSectionPos).getCitiesSize()) {
                city = getChild(sectionPos, itemPos);
            }

            if (city == null) {
                ViewUtil.hideView(mRlDiv);
            } else {
                // A default (isDef) city shows the add-city placeholder on a gray card instead of
                // a photo and names.
                if (city.isDef()) {
                    mRlDiv.setBackgroundResource(R.drawable.selector_bg_card_item_round_gray);
                    ViewUtil.hideView(rlContent);
                    ViewUtil.showView(llAddCity);
                } else {
                    refreshContentViews(city);
                    mRlDiv.setBackgroundResource(R.drawable.selector_bg_card_item_round);
                    ViewUtil.hideView(llAddCity);
                    ViewUtil.showView(rlContent);
                }
                ViewUtil.showView(mRlDiv);
            }
        }

        private void refreshContentViews(FootprintCity city) {
            ivPhoto.resize(city.getPhoto(), coverWidth, coverHeight);
            tvCnName.setText(city.getCnname());
            tvEnName.setText(city.getEnname());

            // poi_count is a string. "0" shows the no-destination text; any other value must parse
            // as an integer to fill the format.
            if ("0".equals(city.getPoi_count())) {
                tvInfo.setText(QaApplication.getContext().getString(R.string.no_add_dest));
            } else {
                tvInfo.setText(QaApplication.getContext().getString(R.string.fmt_want_to_dest, Integer.valueOf(city.getPoi_count())));
            }
        }
    }

    private class LoadingHolder {
        private View            mRlStatusDiv;
        private QaLoadingView mLoadingView;
        private ImageView mIvDisable;
        private TextView mTvDisable;
        private int               mSectionPos;
        private int               mLayoutHeight;

        public LoadingHolder(View convertView) {
            mRlStatusDiv = convertView;
            mLoadingView = (QaLoadingView) convertView.findViewById(R.id.qlvLoading);
            mIvDisable = (ImageView) convertView.findViewById(R.id.ivDisable);
            mTvDisable = (TextView) convertView.findViewById(R.id.tvDisable);
            mRlStatusDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the group position bound last, so a recycled row reports its current
                    // country.
                    callbackItemGroupViewClick(mSectionPos, v);
                }
            });
            // The status area's height is read once, after its first layout, and the listener
            // removes itself so later layouts are ignored. Until then mLayoutHeight is 0.
            ViewTreeObserver vto = mRlStatusDiv.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRlStatusDiv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mLayoutHeight = mRlStatusDiv.getHeight();
                }
            });
        }

        /**
         * resetViewsStatus must run first. It hides every indicator, shows the status area and
         * sets both cells to the measured status height. One branch then reveals the matching
         * indicator; any status other than LOADING, EMPTY or FAILED is treated as success.
         */
        public void invalidateViews(ChildSubHolder mLeftHolder, ChildSubHolder mRightHolder, int groupPos, FootprintCountry.ItemStatusEnum itemStatus) {
            mSectionPos = groupPos;
            resetViewsStatus(mLeftHolder, mRightHolder);
            if (itemStatus == FootprintCountry.ItemStatusEnum.LOADING) {
                resetViewsWhenLoading();
            } else if (itemStatus == FootprintCountry.ItemStatusEnum.EMPTY) {
                resetViewsWhenEmpty();
            } else if (itemStatus == FootprintCountry.ItemStatusEnum.FAILED) {
                resetViewsWhenFailed();
            } else {
                resetViewsWhenSuccess(mLeftHolder, mRightHolder);
            }
        }

        private void resetViewsStatus(ChildSubHolder mLeftHolder, ChildSubHolder mRightHolder) {
            mLeftHolder.getLayoutParams().height = mLayoutHeight;
            mRightHolder.getLayoutParams().height = mLayoutHeight;
            ViewUtil.hideImageView(mIvDisable);
            ViewUtil.hideView(mTvDisable);
            ViewUtil.hideView(mLoadingView);
            // The animation is stopped on every bind so a recycled row does not keep animating
            // after its status changes.
            mLoadingView.stopLoadingAnim();
            ViewUtil.showView(mRlStatusDiv);
        }

        private void resetViewsWhenLoading() {
            mLoadingView.startLoadingAnim(0);
            ViewUtil.showView(mLoadingView);
        }

        private void resetViewsWhenEmpty() {
            // Only "FROM_SELF" selects the user's own empty tip; any other value, null included,
            // selects the other-user tip.
            if ("FROM_SELF".equals(mFromPage)) {
                mTvDisable.setText(R.string.tip_item_null_footprint_user);
            } else {
                mTvDisable.setText(R.string.tip_item_null_footprint_ta);
            }
            ViewUtil.showView(mTvDisable);
        }

        private void resetViewsWhenFailed() {
            ViewUtil.showImageView(mIvDisable, R.drawable.ic_tip_item_net_error);
        }

        /**
         * Success undoes the forced cell heights from resetViewsStatus by setting them back to
         * wrap_content, and hides the status area.
         */
        private void resetViewsWhenSuccess(ChildSubHolder mLeftHolder, ChildSubHolder mRightHolder) {
            mLeftHolder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRightHolder.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewUtil.hideView(mRlStatusDiv);
        }
    }
}
