/*
 * Pops up a page picker for a web page whose URL carries the page number as "-N.html". The
 * four-argument constructor stores the page counts and the URL, builds a wheel of page labels and
 * sizes the window. Scrolling the wheel updates mCurPage and the "cur/total" label. The first,
 * last and confirm buttons rewrite the URL for the chosen page, close the popup and ask the
 * hosting QaWebFrameActivity to load it.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.util.LogMgr;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.SpannableStringUtils;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.view.WheelListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PageSelectDialog extends PopupWindow {
    private Activity mContext;
    private TextView mTvCurPage;
    private WheelListView mWlv;
    /**
     * Pages are counted from 1 and wheel positions from 0, hence the +1 and -1 conversions between
     * them.
     */
    private int mCurPage, mTotalPage;
    private String mUrl;
    /**
     * This constructor and the next one skip initView, so the views and mContext stay null and
     * setCurPage only stores the numbers.
     */
    public PageSelectDialog(Context context) {
        super(context);
    }

    public PageSelectDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageSelectDialog(Activity context, int totalPage, int curPage, String url) {
        super(context);
        mContext = context;
        mTotalPage = totalPage;
        // A current page of 0 is treated as page 1, so the wheel starts at position 0 rather than
        // -1.
        mCurPage = curPage == 0 ? 1 : curPage;
        mUrl = url;
        initView();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setHeight(ScreenUtil.getScreenHeight() - ScreenUtil.getStatusHeight() - DensityUtil.dip2px(48));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.black_trans30)));
    }


    /**
     * Returns the popup's outermost view. On M and later the content view sits one parent deeper,
     * and a background adds one more level. Any exception is printed and the method returns null.
     */
    public View getDecorView() {
        View decorView = null;
        try {
            if (null == getBackground()) {
                decorView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (View) getContentView().getParent() : getContentView();
            } else {
                decorView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (View) getContentView().getParent()
                        .getParent() : (View) getContentView().getParent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decorView;
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.view_page_select, null);
        setContentView(contentView);
        // One label per page, from 1 to mTotalPage; a total of 0 gives an empty wheel.
        List<String> data = new ArrayList<>(mTotalPage);
        for (int i = 1; i <= mTotalPage; i++) {
            data.add("第" + i + "页");
        }
        mTvCurPage = contentView.findViewById(R.id.tvCurrentPage);
        mWlv = contentView.findViewById(R.id.lvPageSelector);
        mWlv.setLabels(data);
        mWlv.setOnWheelItemSelectedListener(new WheelListView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                mCurPage = position + 1;
                SpannableStringBuilder pageString = new SpannableStringUtils.Builder().append(mCurPage + "")
                        .setForegroundColor(Color.BLACK).setBold()
                        .append("/" + mTotalPage).create();
                mTvCurPage.setText(pageString);
            }
        });
        // Position is the page minus one, so page 3 selects index 2.
        mWlv.setSelection(mCurPage - 1);
        contentView.findViewById(R.id.tvClose).setOnClickListener(v -> PageSelectDialog.this.dismiss());
        contentView.findViewById(R.id.tvFirstPage).setOnClickListener(v -> reload(assembleCurUrl(1)));
        contentView.findViewById(R.id.tvLastPage).setOnClickListener(v -> reload(assembleCurUrl(mTotalPage)));
        contentView.findViewById(R.id.tvConfirm).setOnClickListener(v -> reload(assembleCurUrl(mCurPage)));
        contentView.findViewById(R.id.container).setOnClickListener(v -> dismiss());
    }

    public void setUrl(String url){
        mUrl = url;
    }

    public void setCurPage(int curPage, int totalPage) {
        mCurPage = curPage == 0 ? 1 : curPage;
        mTotalPage = totalPage;
        if (mTvCurPage != null) {
            // Builds "cur/total" with only the current page black and bold, for example a bold "3"
            // followed by "/10".
            SpannableStringBuilder pageString = new SpannableStringUtils.Builder().append(mCurPage + "")
                    .setForegroundColor(Color.BLACK).setBold()
                    .append("/" + totalPage).create();
            mTvCurPage.setText(pageString);
        }
        if (mWlv != null) {
            List<String> data = new ArrayList<>(mTotalPage);
            for (int i = 1; i <= mTotalPage; i++) {
                data.add("第" + i + "页");
            }
            mWlv.setLabels(data);
            mWlv.setSelection(mCurPage - 1);
        }
    }

    /**
     * Replaces the first "-digits.html" with the given page and stores the result back in mUrl, so
     * later calls start from the new URL. For example, "list-2.html" with page 5 becomes
     * "list-5.html", and \d* also matches "-.html". With no match the URL comes back unchanged,
     * and a null mUrl throws inside the try, so null is returned.
     */
    private String assembleCurUrl(int page) {
        try {
            Pattern pattern = Pattern.compile("-\\d*\\.html");
            mUrl = pattern.matcher(mUrl).replaceFirst("-" + page + ".html");
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return mUrl;
    }
    /**
     * Dismisses first and then loads in the host; mContext must be a QaWebFrameActivity, or the
     * cast throws ClassCastException.
     */
    private void reload(String url){
        dismiss();
        ((QaWebFrameActivity) mContext).loadUrl(url);
    }
}
