/*
 * Shows two sections of JnInfoOnWay entries, downList followed by unDownList, in one list.
 * Section-title entries live inside the lists themselves. getCount and getItem map flat positions
 * onto the two lists, and getItemViewType turns an entry with item type 1 into a title row and any
 * other entry into a content row. moveItemType moves an entry between the lists, drops the title
 * entries and re-adds them, then refreshes. setData must supply both lists before moveItemType
 * runs, since that method works on them directly.
 */
package com.torbelio.android.jinnang.adapter.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.guide.JnInfoOnWay;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.view.GuideJnActionView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

import java.text.SimpleDateFormat;
import java.util.List;

public class GuideJnOnWayListAdapter extends ExAdapter<JnInfoOnWay> {

    /**
     * View type ids returned by getItemViewType; they have to stay within 0 to getViewTypeCount()
     * minus 1.
     */
    public static final int TITLE_TYPE   = 0;
    public static final int CONTENT_TYPE = 1;

    /**
     * Held by reference from setData, so moveItemType changes the caller's lists in place.
     */
    private List<JnInfoOnWay>   downList;
    private List<JnInfoOnWay>   unDownList;
    /**
     * Title entries that moveItemType inserts at index 0 of each list, and only when both lists
     * are non-empty.
     */
    private JnInfoOnWay         downTitle;
    private JnInfoOnWay         unDownTitle;


    private SimpleDateFormat    mSdf = new SimpleDateFormat("yyyy-MM-dd");

    private GuideJnActionView.OnJnBrokenDialogListener    mOnJnBrokenDialogLisn;
    private GuideJnActionView.OnJnDownloadClickListener   mOnJnDownloadClickLisn;


    /**
     * When either list is empty, the two sizes are simply added. When both are non-empty, each
     * list is taken to start with its title, so a list of size 1 holds only that title and is left
     * out. For example, sizes 3 and 1 give 3, while sizes 3 and 4 give 7.
     */
    @Override
    public int getCount() {
        int count = 0;
        int countDown = CollectionUtil.size(downList);
        int countUnDown = CollectionUtil.size(unDownList);
        if (countDown == 0 || countUnDown == 0) {
            if (countDown > 0) {
                count += countDown;
            }
            if (countUnDown > 0) {
                count += countUnDown;
            }
        } else {
            if (countDown > 1) {
                count += countDown;
            }
            if (countUnDown > 1) {
                count += countUnDown;
            }
        }
        return count;
    }

    @Override
    public JnInfoOnWay getItem(int position) {
        // Positions outside 0 to getCount() minus 1 return null instead of reaching the lists.
        boolean isPositionValid = (position >= 0) & (position < getCount());
        if (!isPositionValid) {
            return null;
        }
        int countDown = CollectionUtil.size(downList);
        int countUnDown = CollectionUtil.size(unDownList);
        // Mirrors getCount: downList rows come first, then unDownList rows shifted by the number
        // of downList rows counted. With sizes 3 and 4, position 2 is downList.get(2) and position
        // 4 is unDownList.get(1).
        if (countDown == 0 || countUnDown == 0) {
            if (position < countDown && countDown > 0) {
                return downList.get(position);
            }
            if (countUnDown > 0) {
                return unDownList.get(position - (countDown > 0 ? countDown : 0));
            }
        } else {
            // A downList of size 1 is skipped here exactly as in getCount, so the unDownList
            // offset becomes 0.
            if (position < countDown && countDown > 1) {
                return downList.get(position);
            }
            if (countUnDown > 1) {
                return unDownList.get(position - (countDown > 1 ? countDown : 0));
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Item type 1 maps to TITLE_TYPE (0) and every other type to CONTENT_TYPE (1). A null
        // entry falls back to the base adapter's view type.
        JnInfoOnWay itemType = getItem(position);
        // item type 1 marks a section title
        return itemType != null ? (itemType.getItemType() == 1 ? 0 : 1) : super.getItemViewType(position);
    }

    /**
     * Matches the two values getItemViewType produces, so the list recycles title rows and content
     * rows separately.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public ExViewHolder getViewHolder(int position) {
        // The holder class follows the row's view type, so a title row never gets the content
        // layout.
        return getItemViewType(position) == TITLE_TYPE ? new TitleViewHolder() : new ViewHolder();
    }

    /**
     * Stores the four references without refreshing; the list redraws only when
     * notifyDataSetChanged runs later, from the caller or from moveItemType.
     */
    public void setData(List<JnInfoOnWay> downList, List<JnInfoOnWay> unDownList, JnInfoOnWay downTitle, JnInfoOnWay unDownTitle) {
        this.downList = downList;
        this.unDownList = unDownList;
        this.downTitle = downTitle;
        this.unDownTitle = unDownTitle;
    }

    public void setOnJnBrokenDialogListener(GuideJnActionView.OnJnBrokenDialogListener lisn) {
        mOnJnBrokenDialogLisn = lisn;
    }

    public void setOnJnDownloadClickListener(GuideJnActionView.OnJnDownloadClickListener lisn) {
        mOnJnDownloadClickLisn = lisn;
    }


    /**
     * With moveTo 3, the entry with the given id leaves downList and is appended to unDownList.
     * With moveTo 2, it leaves unDownList and becomes the first entry of downList. Any other value
     * moves nothing. The moved entry's item type becomes moveTo. Titles are removed first so they
     * neither shift indexes nor get moved. They are re-added only when both lists are non-empty,
     * which keeps the title rule that getCount relies on.
     */
    public void moveItemType(int id, int moveTo) {
        removeTitle(downList);
        removeTitle(unDownList);
        if (moveTo == 3) {
            int i = getIndex(downList, id);
            JnInfoOnWay temp = downList.get(i);
            downList.remove(i);
            temp.setItemType(moveTo);
            unDownList.add(temp);
        } else if (moveTo == 2) {
            int i = getIndex(unDownList, id);
            JnInfoOnWay temp = unDownList.get(i);
            unDownList.remove(i);
            temp.setItemType(moveTo);
            downList.add(0, temp);
        }
        if (!CollectionUtil.isEmpty(downList) && !CollectionUtil.isEmpty(unDownList)) {
            downList.add(0, downTitle);
            unDownList.add(0, unDownTitle);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only a leading entry whose item type is 1. A null or empty list, or one that starts
     * with a content entry, is left as it is.
     */
    private void removeTitle(List<JnInfoOnWay> dest) {
        if (CollectionUtil.size(dest) > 0 && dest.get(0).getItemType() == 1) {
            dest.remove(0);
        }
    }

    /**
     * Linear search by getId that returns the first match, or -1 when there is none.
     */
    private int getIndex(List<JnInfoOnWay> dest, int id) {
        for (int i = 0; i < dest.size(); i++) {
            if (dest.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Content-row holder. It registers itself on the action view on each bind to receive progress
     * and completion callbacks for the entry it shows.
     */
    private class ViewHolder extends ExViewHolderBase implements GuideJnActionView.OnJnActionListener {

        private FrescoImageView aivCover;
        private ImageView       ivNewTip;
        private GuideJnActionView gjavAction;
        private ProgressBar pbJn;
        private TextView    tvWaitDownload;
        private TextView    tvName;
        private TextView    tvCategory;
        private TextView    tvDownloadInfo;
        private TextView    tvUpdateTime;
        private int     width;
        private int     height;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_guide_jn_common_list;
        }

        @Override
        public void initConvertView(View convertView) {
            aivCover = (FrescoImageView) convertView.findViewById(R.id.aivCover);
            ivNewTip = (ImageView) convertView.findViewById(R.id.ivNewTip);
            gjavAction = (GuideJnActionView) convertView.findViewById(R.id.gjavAction);
            gjavAction.setDownloadIconResId(R.drawable.ic_jn_download_mid);
            gjavAction.setCancelIconResId(R.drawable.ic_jn_cancel_mid);
            gjavAction.setReadIconResId(R.drawable.ic_jn_read_mid);
            pbJn = (ProgressBar) convertView.findViewById(R.id.pbJnProgress);
            tvWaitDownload = (TextView) convertView.findViewById(R.id.tvWaitDownload);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvCategory = (TextView) convertView.findViewById(R.id.tvCategory);
            tvDownloadInfo = (TextView) convertView.findViewById(R.id.tvDownloadInfo);
            tvUpdateTime = (TextView) convertView.findViewById(R.id.tvUpdateTime);
            // These wrappers read the adapter's listener fields when fired, so listeners set later
            // still apply; with none set they return false.
            gjavAction.setOnJnBrokenDialogListener(new GuideJnActionView.OnJnBrokenDialogListener() {
                @Override
                public boolean onDialogDelViewClick(QaBaseDialog dialog, JnInfo jnInfo) {
                    return mOnJnBrokenDialogLisn != null && mOnJnBrokenDialogLisn.onDialogDelViewClick(dialog, jnInfo);
                }
                @Override
                public boolean onDialogDownloadViewClick(QaBaseDialog dialog, JnInfo jnInfo) {
                    return mOnJnBrokenDialogLisn != null && mOnJnBrokenDialogLisn.onDialogDownloadViewClick(dialog, jnInfo);
                }
            });
            gjavAction.setOnJnDownloadClickListener(new GuideJnActionView.OnJnDownloadClickListener() {
                @Override
                public boolean onJnDownloadClick(JnInfo jnInfo) {
                    return mOnJnDownloadClickLisn != null && mOnJnDownloadClickLisn.onJnDownloadClick(jnInfo);
                }
            });
            // mPosition is read at click time, so a recycled row reports the entry it currently
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    return true;
                }
            });
            // Cover decode size: 80 by 120 dp converted to pixels.
            width = DensityUtil.dip2px(80);
            height = DensityUtil.dip2px(120);
        }

        @Override
        public void invalidateConvertView() {
            // Content rows are bound from the entry's wrapped JnInfo. The date and the count come
            // directly from its update time and file count, with no local values consulted.
            JnInfo jnDownloadInfo = getItem(mPosition).getJnInfo();
            aivCover.resize(jnDownloadInfo.getCover260390(), width, height);
            tvName.setText(jnDownloadInfo.getNameCn());
            invalidateCategoryCountry(jnDownloadInfo.getCategoryNameCn(), jnDownloadInfo.getCountryNameCn());
            tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.fmt_update, mSdf.format(jnDownloadInfo.getUpdateTime())));
            tvDownloadInfo.setText(tvDownloadInfo.getContext().getString(R.string.fmt_count_download, jnDownloadInfo.getDownloadFileCount()));
            gjavAction.setOnJnActionListener(this);
            // The new-tip icon follows the state the action view derives from this JnInfo.
            gjavAction.invalidateJnState(jnDownloadInfo);
            if (gjavAction.isJnHasUpdate()) {
                ViewUtil.showImageView(ivNewTip, R.drawable.ic_guide_jn_new);
            } else {
                ViewUtil.hideImageView(ivNewTip);
            }
        }

        /**
         * With both parts present the field reads category, a slash, then country. With only one
         * part present, only that part is shown. Otherwise the field is cleared.
         */
        private void invalidateCategoryCountry(String categoryName, String country) {
            if (!TextUtil.isEmpty(categoryName) && !TextUtil.isEmpty(country)) {
                tvCategory.setText(categoryName + "/" + country);
            } else if (!TextUtil.isEmpty(categoryName)) {
                tvCategory.setText(categoryName);
            } else if (!TextUtil.isEmpty(country)) {
                tvCategory.setText(country);
            } else {
                tvCategory.setText("");
            }
        }

        @Override
        public void onJnProgressUpdate(int progress, boolean isWait) {
            // A negative progress hides the bar and resets it to 0. Otherwise the value is stored
            // and the bar is shown only when not waiting; for example, progress 70 with isWait
            // true keeps the bar hidden and shows the wait label.
            if (progress >= 0) {
                pbJn.setProgress(progress);
                if (isWait) {
                    ViewUtil.hideView(pbJn);
                } else {
                    ViewUtil.showView(pbJn);
                }
            } else {
                ViewUtil.hideView(pbJn);
                pbJn.setProgress(0);
            }

            if (isWait) {
                ViewUtil.showView(tvWaitDownload);
            } else {
                ViewUtil.hideView(tvWaitDownload);
            }
        }

        @Override
        public void onJnDownloadCompleted() {
            ViewUtil.hideImageView(ivNewTip);
        }
    }

    /**
     * Holder for title rows, using the white section-title layout.
     */
    private class TitleViewHolder extends ExViewHolderBase{

        TextView    title;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_public_white_section_title;
        }

        @Override
        public void initConvertView(View convertView) {
            title = (TextView) convertView.findViewById(R.id.btvTitle);
        }

        @Override
        public void invalidateConvertView() {
            // Title rows are the entries with item type 1, such as downTitle and unDownTitle, and
            // their text comes from getTipTitle.
            JnInfoOnWay temp = getItem(mPosition);
            title.setText(temp.getTipTitle());
        }
    }
}
