/*
 * Shows downloaded guide entries (JnDownloadInfo) in a RecyclerView, each row with a cover image,
 * a name, a category/country line, an update date and a GuideJnActionView. The base adapter's
 * convert passes each item to ViewHolder.invalidateItemView, which fills every part of the row.
 * Newer JnInfoJson entries, keyed by jn id and supplied through notifyDataSetChangedByUpdateData,
 * replace the state shown in the action view of matching rows. Dialog and download callbacks from
 * each row's action view are forwarded to the listeners set on the adapter.
 */
package com.torbelio.android.guide.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.offline.JnDownloadInfo;
import com.torbelio.android.guide.offline.JnInfo;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.guide.view.GuideJnActionView;
import com.torbelio.android.lib.dialog.QyerBaseDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideJnInfoUserRvAdapter extends BaseRvAdapter<JnDownloadInfo, GuideJnInfoUserRvAdapter.ViewHolder> {

    private Activity                             mActivity;
    private SimpleDateFormat                     mSdf;

    private GuideJnActionView.OnJnBrokenDialogListener mOnJnBrokenDialogLisn;
    private GuideJnActionView.OnJnDownloadClickListener mOnJnDownloadClickLisn;

    /**
     * Stays null until notifyDataSetChangedByUpdateData first runs, which is why
     * invalidateJnActionView checks it for null.
     */
    private Map<Integer, JnInfoJson> mUpdateJnInfos = null;

    public GuideJnInfoUserRvAdapter(Activity activity) {
        mActivity = activity;
        // One formatter shared by all rows, giving year-month-day dates.
        mSdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(ViewHolder holder, JnDownloadInfo itemData) {
        holder.invalidateItemView(itemData);
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root layout parameters from the layout file are not
        // applied here.
        return new ViewHolder(View.inflate(mActivity, R.layout.qy_guide_item_guide_jn_common_list, null));
    }

    /**
     * Rebuilds the map on each call instead of merging, so entries from an earlier call are
     * dropped and a null or empty list clears all overrides. When two entries share a jn id, the
     * later one in the list wins. The full refresh at the end makes every bound row read the new
     * map again.
     */
    public void notifyDataSetChangedByUpdateData(List<JnInfoJson> updateJnInfos) {
        if (mUpdateJnInfos == null) {
            mUpdateJnInfos = new HashMap<>();
        } else {
            mUpdateJnInfos.clear();
        }

        if (!CollectionUtil.isEmpty(updateJnInfos)) {
            for (int i = 0; i < updateJnInfos.size(); i++) {
                JnInfoJson infoJson = updateJnInfos.get(i);
                mUpdateJnInfos.put(infoJson.getJnId(), infoJson);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnJnBrokenDialogListener(GuideJnActionView.OnJnBrokenDialogListener listener) {
        mOnJnBrokenDialogLisn = listener;
    }

    public void setOnJnDownloadClickListener(GuideJnActionView.OnJnDownloadClickListener listener) {
        mOnJnDownloadClickLisn = listener;
    }

    class ViewHolder extends BaseViewHolder {
        private FrescoImage mAivCover;
        private GuideJnActionView mGjavAction;
        private TextView mTvName;
        private TextView mTvCategory;
        private TextView mTvUpdateTime;

        private int width;
        private int height;

        public ViewHolder(View itemView) {
            super(itemView);
            initConvertView(itemView);
        }

        public void initConvertView(View convertView) {
            mAivCover = (FrescoImage) convertView.findViewById(R.id.aivCover);
            mGjavAction = (GuideJnActionView) convertView.findViewById(R.id.gjavAction);
            mGjavAction.setDownloadIconResId(R.drawable.qy_guide_ic_jn_download_mid);
            mGjavAction.setCancelIconResId(R.drawable.qy_guide_ic_jn_cancel_mid);
            mGjavAction.setReadIconResId(R.drawable.qy_guide_ic_jn_read_mid);
            // The forwarding listeners read the adapter fields only when an event fires, so
            // listeners set after the rows were created still take effect. When none is set, they
            // return false.
            mGjavAction.setOnJnBrokenDialogListener(new GuideJnActionView.OnJnBrokenDialogListener() {
                @Override
                public boolean onDialogDelViewClick(QyerBaseDialog qyerBaseDialog, JnInfo jnInfo) {
                    if (mOnJnBrokenDialogLisn != null) {
                        return mOnJnBrokenDialogLisn.onDialogDelViewClick(qyerBaseDialog, jnInfo);
                    }
                    return false;
                }

                @Override
                public boolean onDialogDownloadViewClick(QyerBaseDialog qyerBaseDialog, JnInfo jnInfo) {
                    if (mOnJnBrokenDialogLisn != null) {
                        return mOnJnBrokenDialogLisn.onDialogDownloadViewClick(qyerBaseDialog, jnInfo);
                    }
                    return false;
                }
            });
            mGjavAction.setOnJnDownloadClickListener(new GuideJnActionView.OnJnDownloadClickListener() {
                @Override
                public boolean onJnDownloadClick(JnInfo jnInfo) {
                    if (mOnJnDownloadClickLisn != null) {
                        return mOnJnDownloadClickLisn.onJnDownloadClick(jnInfo);
                    }
                    return false;
                }
            });
            mTvName = (TextView) convertView.findViewById(R.id.tvName);
            mTvCategory = (TextView) convertView.findViewById(R.id.tvCategory);
            mTvUpdateTime = (TextView) convertView.findViewById(R.id.tvUpdateTime);

            // The cover target size of 80 by 120 dp is converted to pixels once per holder and
            // reused on every bind.
            width = DensityUtil.dip2px(BaseApplication.getContext(), 80);
            height = DensityUtil.dip2px(BaseApplication.getContext(), 120);
        }

        /**
         * A null item blanks the texts and clears and hides the action view, but it leaves the
         * cover unchanged. A non-null item shows the action view again through
         * invalidateJnActionView, which a recycled holder needs after it was hidden.
         */
        public void invalidateItemView(JnDownloadInfo download) {
            if (download == null) {
                mTvName.setText("");
                mTvCategory.setText("");
                mTvUpdateTime.setText("");

                mGjavAction.clearJnState();
                ViewUtil.hideView(mGjavAction);
            } else {
                mAivCover.resize(download.getCover260390(), width, height);

                mTvName.setText(download.getNameCn());
                invalidateCategoryCountry(download.getCategoryNameCn(), download.getCountryNameCn());
                invalidateUpdateTime(download);

                invalidateJnActionView(download);
            }
        }

        /**
         * Joins both names with a slash, so category "A" and country "B" give "A/B". Otherwise it
         * shows whichever name is non-empty, or blank when both are empty.
         */
        private void invalidateCategoryCountry(String categoryName, String countryName) {
            if (!TextUtil.isEmpty(categoryName) && !TextUtil.isEmpty(countryName)) {
                mTvCategory.setText(categoryName + "/" + countryName);
            } else if (!TextUtil.isEmpty(categoryName)) {
                mTvCategory.setText(categoryName);
            } else if (!TextUtil.isEmpty(countryName)) {
                mTvCategory.setText(countryName);
            } else {
                mTvCategory.setText("");
            }
        }

        /**
         * Uses the local update time when it is positive; a zero or negative value falls back to
         * the item's update time. Either value goes through mSdf into the same update format
         * string.
         */
        private void invalidateUpdateTime(JnDownloadInfo download) {
            if (download.getLocalUpdateTime() <= 0) {
                mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.qy_guide_fmt_update, mSdf.format(download.getUpdateTime())));
            } else {
                mTvUpdateTime.setText(mTvUpdateTime.getContext().getString(R.string.qy_guide_fmt_update, mSdf.format(download.getLocalUpdateTime())));
            }
        }


        /**
         * An entry in mUpdateJnInfos with the same jn id takes precedence over the download's own
         * state; without one, the download itself drives the action view.
         */
        private void invalidateJnActionView(JnDownloadInfo download) {
            JnInfoJson updateJnInfo = null;
            if (mUpdateJnInfos != null) {
                updateJnInfo = mUpdateJnInfos.get(download.getJnId());
            }

            if (updateJnInfo == null) {
                mGjavAction.invalidateJnState(download);
            } else {
                mGjavAction.invalidateJnState(updateJnInfo);
            }
            ViewUtil.showView(mGjavAction);
        }
    }

}
