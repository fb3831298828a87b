/*
 * A horizontal scroller that holds a single horizontal LinearLayout (mLlDiv), which the
 * constructor creates with padding and margins. invalidate appends one RadioButton or CheckBox per
 * item, titled with the item's title. The buttons are not in a RadioGroup, so radio mode gets
 * single selection from mPrevCButton, the last checked button, which the change listener unchecks
 * when another button is checked. In radio mode the item listener is called only when a button
 * becomes checked; in checkbox mode it is called on every change.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.autoscrollviewpager.BaseInfo;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.List;

/**
 * 从真正的横向滚动<BR>
 * 从内向外:checkFilter->div->this<BR>
 */
public class HoriScrollViewBase<T extends BaseInfo> extends HorizontalScrollView implements QaDimenConstant {

    /**
     * Content container into which this class and its subclasses add their item views.
     */
    protected LinearLayout mLlDiv;

    public HoriScrollViewBase(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // setScrollBarSize is only available from Jelly Bean on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setScrollBarSize(DensityUtil.dip2px(4));
        }

        setBackgroundResource(R.color.qa_bg_app_main);
        mLlDiv = new LinearLayout(getContext());
        mLlDiv.setOrientation(LinearLayout.HORIZONTAL);
        mLlDiv.setPadding(DensityUtil.dip2px(10), 0, 0, 0);
        // FrameLayout params because HorizontalScrollView is a FrameLayout subclass.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(8);
        params.bottomMargin = params.topMargin;
        addView(mLlDiv, params);
    }

    /**
     * Buttons are appended after any that already exist; call removeAllContentViews first to
     * replace the list.
     */
    public void invalidate(final List<T> cates, final boolean isRadio, boolean setFirstChecked) {
        if (CollectionUtil.isEmpty(cates)) {
            return;
        }

        for (int i = 0; i < cates.size(); i++) {
            CompoundButton value = initCheckView(cates.get(i), isRadio);
            // mPrevCButton is assigned before setChecked, so the change callback sees buttonView
            // == mPrevCButton and skips the uncheck step. It still reports this first item to the
            // listener at once if one is set.
            if (setFirstChecked && i == 0) { // 第一个设置选中
                mPrevCButton = value;
                mPrevCButton.setChecked(true);
            }
            mLlDiv.addView(value);
        }

        // Replaces the padding from initView and adds 5 dp at the top and bottom.
        mLlDiv.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5));
    }

    private CompoundButton mPrevCButton;
    private OnItemClickListener<T> mOnItemClickListener;

    private CompoundButton initCheckView(final T t, final boolean isRadio) {
        CompoundButton cb;
        if (isRadio) {
            cb = new RadioButton(getContext());

        } else {
            cb = new CheckBox(getContext());
        }
        cb.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(6), DensityUtil.dip2px(10), DensityUtil.dip2px(6));
        // A transparent button drawable hides the radio or check mark, so the checked state shows
        // only through the background selector.
        cb.setButtonDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
        cb.setBackgroundResource(R.drawable.selector_bg_deal_list_filter);
        cb.setText(t.getTitle());
        cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        cb.setTextColor(getContext().getResources().getColorStateList(R.color.selector_text_black_green54));
        cb.setSingleLine();
        cb.setEllipsize(TextUtils.TruncateAt.END);
        cb.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtil.dip2px(10);
        cb.setLayoutParams(layoutParams);

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 1. 以下代码只针对RadioButton有效
                // 让其他的CB uncheck
                if (isRadio && buttonView != mPrevCButton) {
                    if (null != mPrevCButton) {
                        // Unchecking the previous button fires its own callback with isChecked
                        // false. It is still mPrevCButton at that moment, so the callback neither
                        // recurses nor reports an item.
                        mPrevCButton.setChecked(false);
                    }
                    mPrevCButton = buttonView;
                }

                // 2. 回调onItemClickListener
                if (!isRadio || (isRadio && isChecked)) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(t);
                    }
                }
            }
        });
        return cb;
    }

    public void removeAllContentViews() {
        mLlDiv.removeAllViews();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<V extends BaseInfo> {
        void onItemClick(V model);
    }
}
