/*
 * Builds a sectioned list of destinations: an optional recently visited group, a hot group and a
 * full group, each headed by a title row and laid out two, two and three destinations per row.
 * setAllData and the EventBus refresh fill the lists and call initPostion, which stores the
 * adapter position of each title row. getCount, getItemViewType and every holder derive their
 * results from those positions and the list sizes, so the positions must be recomputed whenever a
 * list changes. getView creates or reuses one of four holders by view type. Each holder turns its
 * row position back into indexes within its group list, binds those destinations and reports
 * clicks with that group index.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.DestCategory;
import com.torbelio.android.jinnang.event.RefreshLatestVisitEvent;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DestAllAdapter extends ExAdapter<Object> implements QaDimenConstant {

    /**
     * View type ids for the four row kinds; they stay within 0..3 because getViewTypeCount returns
     * 4, and the list view keeps a recycle pool per type value.
     */
    private final int TYPE_TITLE   = 0;
    private final int TYPE_HOT     = 1;
    private final int TYPE_REGULAR = 2;

    private final int TYPE_LATEST = 3;

    private Context           context;
    /**
     * Hot and full lists hold whatever getCitylist and getCountrylist return after setAllData; the
     * visited list is cut to at most four entries by resetLatestListOnRefresh.
     */
    private List<Dest>        mHotDestList    = new ArrayList<Dest>();
    private List<Dest>        mNormalDestList = new ArrayList<Dest>();
    private List<Dest>        mLatestVistList = new ArrayList<Dest>();
    private DestCategory      mDestCategory;
    /**
     * Overlay tints for full-group cells, parsed with Color.parseColor at bind time and picked by
     * an index that cycles through all six entries.
     */
    private String[]          mColorList      = new String[]{"#992e35cf", "#99009544", "#99009587", "#99d84314", "#990089d6", "#999b28b0"};

    /**
     * Adapter positions of the three title rows, or -1 when that section has no title; only
     * initPostion assigns real values, and getItemViewType and every holder read them.
     */
    private int mNormalDestPositon = -1;
    private int mHotTitlePosition  = -1;
    private int mLastestPostion    = -1;

    /**
     * Set by setmLatestVistList; while false, refresh events are ignored.
     */
    private boolean isShowLastest;

    /**
     * Registers with the default EventBus so refreshHotListDatas receives events; the bus keeps
     * this adapter registered until unregistEventBus is called.
     */
    public DestAllAdapter(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces and trims the visited list and clears every title position without recomputing
     * them, so positions stay -1 until setAllData or a refresh event runs initPostion; callers
     * therefore set this list before setAllData.
     */
    public void setmLatestVistList(List<Dest> latestVistList, boolean isShowLatest) {
        mNormalDestPositon = -1;
        mHotTitlePosition = -1;
        mLastestPostion = -1;
        mLatestVistList = latestVistList;
        isShowLastest = isShowLatest;
        resetLatestListOnRefresh();
    }

    /**
     * A null category or one without tag data is ignored and earlier data stays; otherwise the
     * city list becomes the hot group and the country list the full group, and title positions are
     * recomputed without notifying the list view.
     */
    public void setAllData(DestCategory destCategory) {
        if (destCategory == null || destCategory.getTagdata() == null) {
            return;
        }
        mDestCategory = destCategory;
        mHotDestList = destCategory.getTagdata().getCitylist();
        mNormalDestList = destCategory.getTagdata().getCountrylist();
        mNormalDestPositon = -1;
        mHotTitlePosition = -1;
        mLastestPostion = -1;
        initPostion();
    }

    public DestCategory getAllData() {
        return mDestCategory;
    }

    /**
     * Takes the visited-list index reported by LastestViewHolder clicks; any exception, such as an
     * out-of-range index, yields null.
     */
    public Dest getDestLastest(int position) {
        try {
            return mLatestVistList.get(position);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads from the stored category rather than mHotDestList and takes the hot-list index
     * reported by HotDestViewHolder clicks; returns null when no category is set or the index is
     * out of range, since any exception is swallowed.
     */
    public Dest getDestByHot(int position) {
        try {
            return getAllData().getTagdata().getCitylist().get(position);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Takes the full-list index reported by NormalDestViewHolder clicks, with the same
     * null-on-any-exception rule as getDestByHot.
     */
    public Dest getDestByNormal(int position) {
        try {
            return getAllData().getTagdata().getCountrylist().get(position);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Lays sections out in the order visited, hot, full, each title right after the previous
     * section's data rows. Example with 3 visited (2 rows), 5 hot (3 rows) and 7 full: visited
     * title 0, hot title (3+1)/2+1 = 3, full title 3+(5+1)/2+1 = 7, full rows 8 to 10.
     */
    private void initPostion() {
        // With both hot and full empty it returns at once, so every title position keeps the -1
        // its caller set, even when visited entries exist.
        if (mHotDestList.isEmpty() && mNormalDestList.isEmpty()) {
            return;
        }
        if (mLatestVistList != null && !mLatestVistList.isEmpty()) {
            mLastestPostion = 0;
        } else {
            mLastestPostion = -1;
        }
        if (!mHotDestList.isEmpty()) {
            if (mLastestPostion != -1) {
                // Visited rows are ceil(size/2), so the hot title comes after the visited title
                // and those rows.
                mHotTitlePosition = (mLatestVistList.size() + 1) / 2 + 1;
            } else {
                mHotTitlePosition = 0;
            }
            if (!mNormalDestList.isEmpty()) {
                mNormalDestPositon = mHotTitlePosition + (mHotDestList.size() + 1) / 2 + 1;
            } else {
                // An empty full group is swapped for a fresh empty list and given no title.
                mNormalDestList = new ArrayList<Dest>();
                mNormalDestPositon = -1;
            }
        }
        // Covers a full group when the hot group is absent; when hot is present, the position set
        // above stands.
        if (!mNormalDestList.isEmpty()) {
            if ((mLastestPostion == -1) && (mHotTitlePosition == -1)) {
                mNormalDestPositon = 0;
            } else if (mLastestPostion != -1 && mHotTitlePosition == -1) {
                // Example: 4 visited and no hot entries put the full title at 0 + (4+1)/2 + 1 = 3.
                mNormalDestPositon = mLastestPostion + (mLatestVistList.size() + 1) / 2 + 1;
            }
        }
    }

    /**
     * Call this when the adapter is discarded; otherwise the default bus keeps it and keeps
     * delivering events to it.
     */
    public void unregistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list edits and notifyDataSetChanged happen where the
     * list view reads them; the new list is trimmed before initPostion so positions use the capped
     * size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHotListDatas(RefreshLatestVisitEvent event) {
        if (event != null && isShowLastest) {
            mNormalDestPositon = -1;
            mHotTitlePosition = -1;
            mLastestPostion = -1;
            mLatestVistList = event.getmLatestVisitList();
            resetLatestListOnRefresh();
            initPostion();
            notifyDataSetChanged();
        }
    }

    /**
     * subList returns a view backed by the incoming list, so the kept entries are the caller's
     * objects; flagging them as in the visited group changes those Dest objects themselves.
     */
    private void resetLatestListOnRefresh() {
        //最近浏览最多只取前4个
        mLatestVistList = CollectionUtil.size(mLatestVistList) > 4 ? mLatestVistList.subList(0, 4) : mLatestVistList;
        for (int i = 0; i < CollectionUtil.size(mLatestVistList); i++) {
            mLatestVistList.get(i).setInLatestVisit(true);
        }
    }


    /**
     * Full rows round up by adding 2 before dividing by 3, so 7 entries give 9/3 = 3 rows.
     * Example: 3 visited, 5 hot and 7 full give 2 + 3 + 3 data rows plus 3 titles = 11, matching
     * the last full row at position 10 from initPostion.
     */
    @Override
    public int getCount() {
        final int hotCount = ((mHotDestList.size() + 1) / 2);
        final int normalCount = (mNormalDestList.size() + 2) / 3;
        final int latestCount;
        if (CollectionUtil.isNotEmpty(mLatestVistList)) {
            latestCount = (mLatestVistList.size() + 1) / 2;
        } else {
            latestCount = 0;
        }
        //每组的数据行数，非空的组再各加一行标题
        return latestCount + hotCount + normalCount +
                (latestCount == 0 ? 0 : 1) +
                (hotCount == 0 ? 0 : 1) +
                (normalCount == 0 ? 0 : 1);
    }

    /**
     * Title positions are tested first so a title never falls into a data range, and any position
     * that fits no range stays TYPE_TITLE. The visited range starts from 0 because initPostion
     * only ever puts the visited title there. With the layout from initPostion, position 5 fails
     * the visited bound 5 < (3+1)/2+1 = 3 and falls in the hot range 3 < 5 < 3+3+1 = 7, so it is
     * TYPE_HOT.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_TITLE;
        if (position == mNormalDestPositon) {
            type = TYPE_TITLE;
        } else if (position == mLastestPostion) {
            //标题
            type = TYPE_TITLE;
        } else if (position == mHotTitlePosition) {
            //标题
            type = TYPE_TITLE;
        } else if (position > mLastestPostion && position < (CollectionUtil.size(mLatestVistList) + 1) / 2 + 1) {
            //最近浏览数据
            type = TYPE_LATEST;
        } else if (position > mHotTitlePosition && position < mHotTitlePosition + (mHotDestList.size() + 1) / 2 + 1) {
            //热门推荐
            type = TYPE_HOT;
        } else if (position > mNormalDestPositon) {
            //全部目的地
            type = TYPE_REGULAR;
        }
        return type;
    }

    /**
     * New rows get a holder from getViewHolder, inflate that holder's layout and keep the holder
     * in the view tag; recycled rows reuse the tag. The cast by type holds because the list view
     * hands back only views created for the same view type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = getViewHolder(position);
            if (viewHolder != null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(viewHolder.getConvertViewRid(), null);
                viewHolder.initConvertView(convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            switch (getItemViewType(position)) {
                case TYPE_TITLE:
                    viewHolder = ((TitleViewHolder) convertView.getTag());
                    break;
                case TYPE_HOT:
                    viewHolder = ((HotDestViewHolder) convertView.getTag());
                    break;
                case TYPE_REGULAR:
                    viewHolder = ((NormalDestViewHolder) convertView.getTag());
                    break;
                case TYPE_LATEST:
                    viewHolder = ((LastestViewHolder) convertView.getTag());
                    break;
                default:
                    break;
            }
        }
        // Binding runs for new and recycled rows alike; the holders below work from mPosition.
        if (viewHolder != null) {
            viewHolder.invalidateConvertView(position);
        }

        return convertView;
    }

    /**
     * Picks the holder class by row type; each class names its own layout through
     * getConvertViewRid.
     */
    @Override
    protected ExViewHolder getViewHolder(int position) {
        ExViewHolderBase viewHolder = null;
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                viewHolder = new TitleViewHolder();
                break;
            case TYPE_HOT:
                viewHolder = new HotDestViewHolder();
                break;
            case TYPE_REGULAR:
                viewHolder = new NormalDestViewHolder();
                break;
            case TYPE_LATEST:
                viewHolder = new LastestViewHolder();
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Must match the four TYPE constants.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * One layout serves all three titles; the matching position decides the text, and the count
     * view is shown only on the full-group title.
     */
    private class TitleViewHolder extends ExViewHolderBase {

        private TextView tvTitle;
        private TextView tvCount;

        @Override
        public void initConvertView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvDestTabTitle);
            tvCount = (TextView) convertView.findViewById(R.id.tvDestTabCount);
        }

        @Override
        public void invalidateConvertView() {
            // Visibility is set in every branch because a recycled title row may come from another
            // section.
            if (mPosition == mLastestPostion) {
                tvTitle.setVisibility(View.VISIBLE);
                tvCount.setVisibility(View.INVISIBLE);
                tvTitle.setText("最近浏览");
            }
            if (mPosition == mHotTitlePosition) {
                tvTitle.setVisibility(View.VISIBLE);
                tvCount.setVisibility(View.INVISIBLE);
                tvTitle.setText("热门推荐");
            }
            if (mPosition == mNormalDestPositon) {
                // Hides both views when the category's country list is empty, a case for which
                // initPostion assigns no full title; otherwise it shows the tag name and a count
                // formatted from getCountrycount.
                if(CollectionUtil.isEmpty(mDestCategory.getTagdata().getCountrylist())){
                    tvTitle.setVisibility(View.INVISIBLE);
                    tvCount.setVisibility(View.INVISIBLE);
                }else{
                    tvTitle.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                    tvTitle.setText(mDestCategory.getTagname());
                    tvCount.setText(tvCount.getResources().getString(R.string.fmt_dest_country_count, mDestCategory.getTagdata().getCountrycount()));
                }
            }

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_tab_title;
        }
    }

    /**
     * Shows three full-group destinations per row; the real*Position fields keep list indexes from
     * the last bind, and the click listeners read them at click time.
     */
    private class NormalDestViewHolder extends ExViewHolderBase {

        private int                 realLeftPosition;
        private int                 realMidPosition;
        private int                 realRightPosition;
        private LinearLayout        llRoot;
        private RelativeLayout      rlRootLeft;
        private RelativeLayout      rlRootMid;
        private RelativeLayout      rlRootRight;
        private FrescoImageView     ivCoverLeft;
        private FrescoImageView     ivCoverMid;
        private FrescoImageView     ivCoverRight;
        private TextView            TvNameChLeft;
        private TextView            TvNameEnLeft;
        private TextView            TvNameChMid;
        private TextView            TvNameEnMid;
        private TextView            TvNameChRight;
        private TextView            TvNameEnRight;
        private ImageView           ivOverlayLeft;
        private ImageView           ivOverlayMid;
        private ImageView           ivOverlayRight;
        /**
         * Cover images are requested at a fixed 66dp square converted to pixels.
         */
        private int                 width  = DensityUtil.dip2px(66);
        private int                 height = DensityUtil.dip2px(66);

        @Override
        public void initConvertView(View convertView) {
            ivCoverLeft = (FrescoImageView) convertView.findViewById(R.id.ivCoverLeft);
            TvNameChLeft = (TextView) convertView.findViewById(R.id.TvNameChLeft);
            TvNameEnLeft = (TextView) convertView.findViewById(R.id.TvNameEnLeft);
            ivOverlayLeft = (ImageView) convertView.findViewById(R.id.ivOverlayLeft);

            ivCoverMid = (FrescoImageView) convertView.findViewById(R.id.ivCoverMid);
            TvNameChMid = (TextView) convertView.findViewById(R.id.TvNameChMid);
            TvNameEnMid = (TextView) convertView.findViewById(R.id.TvNameEnMid);
            ivOverlayMid = (ImageView) convertView.findViewById(R.id.ivOverlayMid);

            ivCoverRight = (FrescoImageView) convertView.findViewById(R.id.ivCoverRight);
            TvNameChRight = (TextView) convertView.findViewById(R.id.TvNameChRight);
            TvNameEnRight = (TextView) convertView.findViewById(R.id.TvNameEnRight);
            ivOverlayRight = (ImageView) convertView.findViewById(R.id.ivOverlayRight);

            rlRootLeft = (RelativeLayout) convertView.findViewById(R.id.rlRootLeft);
            rlRootRight = (RelativeLayout) convertView.findViewById(R.id.rlRootRight);
            rlRootMid = (RelativeLayout) convertView.findViewById(R.id.rlRootMid);
            llRoot = (LinearLayout) convertView.findViewById(R.id.llRoot);
            // Bottom padding separates full rows; hot and visited rows pad at the top instead.
            llRoot.setPadding(0, 0, 0, DensityUtil.dip2px(8));
            rlRootLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the full-list index rather than the adapter position;
                    // getDestByNormal resolves it.
                    callbackOnItemViewClickListener(realLeftPosition, v);
                }
            });
            rlRootMid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(realMidPosition, v);
                }
            });
            rlRootRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(realRightPosition, v);
                }
            });

        }

        @Override
        public void invalidateConvertView() {
            // Example: with the full title at 7, position 9 gives left (9-8)*3 = 3, mid 4 and
            // right 5.
            realLeftPosition = (mPosition - (mNormalDestPositon + 1)) * 3;
            realMidPosition = realLeftPosition + 1;
            realRightPosition = realLeftPosition + 2;

            llRoot.setVisibility(View.VISIBLE);
            // The left cell has no hide branch; a full row exists only when its left index is in
            // range, since rows are ceil(size/3).
            if (realLeftPosition >= 0 && realLeftPosition <= mNormalDestList.size() - 1) {
                Dest dest = mNormalDestList.get(realLeftPosition);
                if (dest != null) {
                    ViewUtil.showView(rlRootLeft);
                    ivCoverLeft.resize(dest.getPhoto(), width, height);
                    // Index is (i/6 + i) % 6, which shifts the cycle one step every six entries;
                    // for example, i = 7 gives (1+7) % 6 = 2.
                    int color = (realLeftPosition / mColorList.length + realLeftPosition) % mColorList.length;
                    ivOverlayLeft.setBackgroundColor(Color.parseColor(mColorList[color]));
                    TvNameChLeft.setText(dest.getCnname());
                    TvNameEnLeft.setText(dest.getEnname());
                }
            }
            // Mid and right cells past the list end are hidden; with 7 entries the last row holds
            // only left index 6.
            if (realMidPosition >= 0 && realMidPosition <= mNormalDestList.size() - 1) {
                Dest dest = mNormalDestList.get(realMidPosition);
                if (dest != null) {
                    ViewUtil.showView(rlRootMid);
                    ivCoverMid.resize(dest.getPhoto(), width, height);
                    int color = (realMidPosition / mColorList.length + realMidPosition) % mColorList.length;
                    ivOverlayMid.setBackgroundColor(Color.parseColor(mColorList[color]));
                    TvNameChMid.setText(dest.getCnname());
                    TvNameEnMid.setText(dest.getEnname());
                } else {
                    ViewUtil.hideView(rlRootMid);
                }
            } else {
                ViewUtil.hideView(rlRootMid);
            }
            if (realRightPosition >= 0 && realRightPosition <= mNormalDestList.size() - 1) {
                Dest dest = mNormalDestList.get(realRightPosition);
                if (dest != null) {
                    ViewUtil.showView(rlRootRight);
                    ivCoverRight.resize(dest.getPhoto(), width, height);
                    int color = (realRightPosition / mColorList.length + realRightPosition) % mColorList.length;
                    ivOverlayRight.setBackgroundColor(Color.parseColor(mColorList[color]));
                    TvNameChRight.setText(dest.getCnname());
                    TvNameEnRight.setText(dest.getEnname());
                } else {
                    ViewUtil.hideView(rlRootRight);
                }
            } else {
                ViewUtil.hideView(rlRootRight);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_tab_other;
        }
    }

    /**
     * Binds two hot destinations per row, with images sized to a third of the screen width; only
     * the right cell can be hidden, for an odd-sized list.
     */
    private class HotDestViewHolder extends ExViewHolderBase {

        private int                 realLeftPosition;
        private int                 realRightPosition;
        private Dest                destLeft;
        private Dest                destRight;
        private LinearLayout        llRoot;
        private RelativeLayout      flRootLeft;
        private RelativeLayout      flRootRight;
        private FrescoImageView     ivCoverLeft;
        private FrescoImageView     ivCoverRight;
        private TextView            TvNameChLeft;
        private TextView            TvNameEnLeft;
        private TextView            TvNameChRight;
        private TextView            TvNameEnRight;

        @Override
        public void initConvertView(View convertView) {
            flRootLeft = (RelativeLayout) convertView.findViewById(R.id.flRootLeft);
            ivCoverLeft = (FrescoImageView) convertView.findViewById(R.id.ivCoverLeft);
            TvNameChLeft = (TextView) convertView.findViewById(R.id.TvNameChLeft);
            TvNameEnLeft = (TextView) convertView.findViewById(R.id.TvNameEnLeft);

            flRootRight = (RelativeLayout) convertView.findViewById(R.id.flRootRight);
            ivCoverRight = (FrescoImageView) convertView.findViewById(R.id.ivCoverRight);
            TvNameChRight = (TextView) convertView.findViewById(R.id.TvNameChRight);
            TvNameEnRight = (TextView) convertView.findViewById(R.id.TvNameEnRight);
            llRoot = (LinearLayout) convertView.findViewById(R.id.llRoot);
            llRoot.setPadding(0, DensityUtil.dip2px(8), 0, 0);

            flRootLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the hot-list index; getDestByHot resolves it.
                    callbackOnItemViewClickListener(realLeftPosition, v);
                }
            });
            flRootRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(realRightPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Example: with the hot title at 3, position 6 gives left (6-4)*2 = 4 and right 5;
            // with 5 hot entries, 5 is past the end, so the right cell is hidden.
            realLeftPosition = (mPosition - (mHotTitlePosition + 1)) * 2;
            realRightPosition = realLeftPosition + 1;
            if (realLeftPosition >= 0 && realLeftPosition <= mHotDestList.size() - 1) {
                destLeft = mHotDestList.get(realLeftPosition);
                if (destLeft != null) {
                    ivCoverLeft.setImageURI(destLeft.getPhoto(), DeviceUtil.getScreenWidth() / 3);
                    TvNameChLeft.setText(destLeft.getCnname());
                    TvNameEnLeft.setText(destLeft.getEnname());
                }
            }
            if (realRightPosition >= 0 && realRightPosition <= mHotDestList.size() - 1) {
                destRight = mHotDestList.get(realRightPosition);
                if (destRight != null) {
                    // Shown again explicitly because a recycled row may have had this cell hidden.
                    ViewUtil.showView(flRootRight);
                    ivCoverRight.setImageURI(destRight.getPhoto(), DeviceUtil.getScreenWidth() / 3);
                    TvNameChRight.setText(destRight.getCnname());
                    TvNameEnRight.setText(destRight.getEnname());
                } else {
                    ViewUtil.hideView(flRootRight);
                }
            } else {
                ViewUtil.hideView(flRootRight);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_tab_hot;
        }
    }


    /**
     * Uses the same two-per-row binding as the hot holder, over the visited list with its own
     * layout and root ids.
     */
    private class LastestViewHolder extends ExViewHolderBase {

        private int                 realLeftPosition;
        private int                 realRightPosition;
        private Dest                destLeft;
        private Dest                destRight;
        private LinearLayout        llRoot;
        private RelativeLayout      flRootLeft;
        private RelativeLayout      flRootRight;
        private FrescoImageView     ivCoverLeft;
        private FrescoImageView     ivCoverRight;
        private TextView            TvNameChLeft;
        private TextView            TvNameEnLeft;
        private TextView            TvNameChRight;
        private TextView            TvNameEnRight;

        @Override
        public void initConvertView(View convertView) {
            flRootLeft = (RelativeLayout) convertView.findViewById(R.id.flLastestRootLeft);
            ivCoverLeft = (FrescoImageView) convertView.findViewById(R.id.ivCoverLeft);
            TvNameChLeft = (TextView) convertView.findViewById(R.id.TvNameChLeft);
            TvNameEnLeft = (TextView) convertView.findViewById(R.id.TvNameEnLeft);

            flRootRight = (RelativeLayout) convertView.findViewById(R.id.flLastestRootRight);
            ivCoverRight = (FrescoImageView) convertView.findViewById(R.id.ivCoverRight);
            TvNameChRight = (TextView) convertView.findViewById(R.id.TvNameChRight);
            TvNameEnRight = (TextView) convertView.findViewById(R.id.TvNameEnRight);
            llRoot = (LinearLayout) convertView.findViewById(R.id.llRoot);
            llRoot.setPadding(0, DensityUtil.dip2px(8), 0, 0);

            flRootLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the visited-list index; getDestLastest resolves it.
                    callbackOnItemViewClickListener(realLeftPosition, v);
                }
            });
            flRootRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(realRightPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Subtracts 1 because initPostion only places the visited title at 0; position 2 gives
            // left 2 and right 3, the last pair under the cap of four.
            realLeftPosition = (mPosition - 1) * 2;
            realRightPosition = realLeftPosition + 1;
            if (realLeftPosition >= 0 && realLeftPosition <= mLatestVistList.size() - 1) {
                destLeft = mLatestVistList.get(realLeftPosition);
                if (destLeft != null) {
                    ivCoverLeft.setImageURI(destLeft.getPhoto(), DeviceUtil.getScreenWidth() / 3);
                    TvNameChLeft.setText(destLeft.getCnname());
                    TvNameEnLeft.setText(destLeft.getEnname());
                }
            }
            // With three visited entries, row 2 has right index 3 past the end, so that cell is
            // hidden.
            if (realRightPosition >= 0 && realRightPosition <= mLatestVistList.size() - 1) {
                destRight = mLatestVistList.get(realRightPosition);
                if (destRight != null) {
                    ViewUtil.showView(flRootRight);
                    ivCoverRight.setImageURI(destRight.getPhoto(), DeviceUtil.getScreenWidth() / 3);
                    TvNameChRight.setText(destRight.getCnname());
                    TvNameEnRight.setText(destRight.getEnname());
                } else {
                    ViewUtil.hideView(flRootRight);
                }
            } else {
                ViewUtil.hideView(flRootRight);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_tab_lastest;
        }
    }

}
