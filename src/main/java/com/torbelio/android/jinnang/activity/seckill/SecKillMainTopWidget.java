/*
 * Drives a three-tab header for the seckill main screen, with past, running and next tabs. Tapping
 * a tab marks its title and label selected, clears the previous pair, and then reports the
 * selected position, 0, 1 or 2, to the registered listener. invalidateViews fills the running and
 * next tabs from a SecKillMain result and leaves the past tab unchanged. mSelectPos,
 * mSelectedTitle and mSelectedLabel together track which pair is selected.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.seckill.SecKillMain;

public class SecKillMainTopWidget extends ExViewWidget implements
        View.OnClickListener {

    /**
     * -1 means nothing is selected yet, so the first call with 0, 1 or 2 always selects a tab.
     */
    private int mSelectPos = -1;

    private LinearLayout mLlPastDiv;
    private TextView mTvPastTitle;
    private TextView mTvPastLabel;
    private LinearLayout mLlProcessDiv;
    private TextView mTvProcessTitle;
    private TextView mTvProcessLabel;
    private LinearLayout mLlSoonDiv;
    private TextView mTvSoonTitle;
    private TextView mTvSoonLabel;

    /**
     * The pair marked selected last, kept so the next change can clear it without checking all
     * three tabs.
     */
    private TextView mSelectedTitle;
    private TextView mSelectedLabel;

    public SecKillMainTopWidget(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    protected void onInitView(View view, Object... args) {
        mLlPastDiv = (LinearLayout) view.findViewById(R.id.llPastDiv);
        mLlPastDiv.setOnClickListener(this);
        mTvPastTitle = (TextView) view.findViewById(R.id.tvPastTitle);
        mTvPastLabel = (TextView) view.findViewById(R.id.tvPastLabel);

        mLlProcessDiv = (LinearLayout) view.findViewById(R.id.llProcessDiv);
        mLlProcessDiv.setOnClickListener(this);
        mTvProcessTitle = (TextView) view.findViewById(R.id.tvProcessTtile);
        mTvProcessLabel = (TextView) view.findViewById(R.id.tvProcessLabel);

        mLlSoonDiv = (LinearLayout) view.findViewById(R.id.llSoonDiv);
        mLlSoonDiv.setOnClickListener(this);
        mTvSoonTitle = (TextView) view.findViewById(R.id.tvSoonTitle);
        mTvSoonLabel = (TextView) view.findViewById(R.id.tvSoonLabel);
    }

    /**
     * Titles come from string resources and labels from each item's category; data and both of its
     * items must be non-null.
     */
    public void invalidateViews(SecKillMain data) {
        mTvProcessTitle.setText(R.string.seckill_now);
        mTvProcessLabel.setText(data.getNow().getCategory());
        mTvSoonTitle.setText(R.string.seckill_next);
        mTvSoonLabel.setText(data.getNext().getCategory());
    }

    /**
     * Example: from position 1, a call with 2 clears the running pair, selects the next pair and
     * stores 2, and a second call with 2 changes nothing. A position outside 0 to 2 clears the old
     * pair, selects none and still stores the position.
     */
    protected void onSelectChangedFromPager(int position) {
        if (mSelectPos != position) { // 如果不是当前选择的
            if (mSelectedTitle != null) {
                mSelectedTitle.setSelected(false);
            }
            if (mSelectedLabel != null) {
                mSelectedLabel.setSelected(false);
            }

            switch (position) {
                case 0:
                    mTvPastTitle.setSelected(true);
                    mTvPastLabel.setSelected(true);
                    mSelectedTitle = mTvPastTitle;
                    mSelectedLabel = mTvPastLabel;
                    break;
                case 1:
                    mTvProcessTitle.setSelected(true);
                    mTvProcessLabel.setSelected(true);
                    mSelectedTitle = mTvProcessTitle;
                    mSelectedLabel = mTvProcessLabel;
                    break;
                case 2:
                    mTvSoonTitle.setSelected(true);
                    mTvSoonLabel.setSelected(true);
                    mSelectedTitle = mTvSoonTitle;
                    mSelectedLabel = mTvSoonLabel;
                    break;
                default:
                    break;
            }
            mSelectPos = position;
        }

    }

    @Override
    public void onClick(View v) {
        // The click is first passed to NBSEventTrace and then mapped to a position.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.llPastDiv:
                onSelectChangedFromPager(0);
                break;
            case R.id.llProcessDiv:
                onSelectChangedFromPager(1);
                break;
            case R.id.llSoonDiv:
                onSelectChangedFromPager(2);
                break;
            default:
                break;
        }
        // The listener receives mSelectPos after every click, even when the tapped tab was already
        // selected and nothing changed.
        if (mSelectedLisn != null) {
            mSelectedLisn.onSelectedChanged(mSelectPos);
        }
    }

    /** 点击后监听 */
    private OnSelectedChangedListener mSelectedLisn;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnSelectedChangedListener(OnSelectedChangedListener lisn) {
        this.mSelectedLisn = lisn;
    }

    public interface OnSelectedChangedListener {
        void onSelectedChanged(int position);
    }

}
