/*
 * Builds a full-screen popup listing category sections, each with a title and a wrapping row of
 * radio buttons, one per subcategory, all created by setTypeData. Buttons in every section act as
 * a single choice group through the shared mPrevCb field in each button's checked-change listener,
 * and a click passes the button's entity to the registered listener. setSelection,
 * setSelectionById and reset only have effect after setTypeData has built buttons.
 * setOnItemClickListener must be called before any button is clicked.
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类类型筛选弹窗
 */
public class DealCategoryTypeListPopWindow extends PopupWindow implements QaDimenConstant {

    private Context mContext;
    private View mRootView;
    private int mSelectedPos;//被选中的子部分位置
    private RadioButton mFirstRadioButton;
    private OnCateTypeItemClick mOnItemClickListener;
    /**
     * When false, setTypeData stores the new list but keeps the buttons already built.
     */
    private boolean mNeedRefresh = true;
    /**
     * Last checked button, shared across all sections so checking any button clears the one before
     * it.
     */
    private CompoundButton mPrevCb;
    private LinearLayout mLlContainer;
    /**
     * Zero until the first section is built; after that the same width is reused for every button.
     */
    private int cbWidth;
    private ArrayList<DealFilterList.FilterEntity.TypeEntity> mTypeEntities;
    /**
     * Buttons flattened across sections in build order; setSelection positions index into this
     * list.
     */
    private ArrayList<RadioButton> mAllBtns = new ArrayList<>();//所有btn

    public DealCategoryTypeListPopWindow(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_deal_pop_cate, null);
        mLlContainer = (LinearLayout) mRootView.findViewById(R.id.llParent);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // An empty drawable gives the window a background, which PopupWindow needs on some
        // platform versions before outside touches can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        // Taps on the root area that no child button consumes close the popup.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The content view is attached at show time rather than in init.
        setContentView(mRootView);
        super.showAsDropDown(anchor);
    }

    public List<DealFilterList.FilterEntity.TypeEntity> getTypeData() {
        return mTypeEntities;
    }

    public void setTypeData(final ArrayList<DealFilterList.FilterEntity.TypeEntity> typeEntities) {
        mTypeEntities = typeEntities;
        if (!mNeedRefresh) {
            return;
        }
        // Old sections and button references are dropped so positions restart at zero for the new
        // data.
        mLlContainer.removeAllViews();
        mAllBtns.clear();
        // A null list is treated as empty, leaving the container with no sections.
        int parentSize = typeEntities == null ? 0 : typeEntities.size();
        for (int i = 0; i < parentSize; i++) {
            final DealFilterList.FilterEntity.TypeEntity parent = typeEntities.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_deal_pop_more_options_item, null);
            // The final section hides its divider.
            if (i == parentSize - 1) {
                View vSectionDivider = itemView.findViewById(R.id.vSectionDivider);
                ViewUtil.goneView(vSectionDivider);
            }
            //设置标题
            TextView tvSection = (TextView) itemView.findViewById(R.id.tvSection);
            tvSection.setText(parent.getText());
            //初始化自动换行控件
            AutoChangeLineViewGroup acGop = (AutoChangeLineViewGroup) itemView.findViewById(R.id.childDiv);
            if (cbWidth == 0) {
                // Fits three buttons per row: with a 1080 px screen, 30 px padding on each side
                // and 15 px spacing, the width is (1080 - 60 - 30) / 3 = 330.
                cbWidth = (DeviceUtil.getScreenWidth(mContext.getApplicationContext()) - acGop.getPaddingLeft() - acGop.getPaddingRight() - 2 * acGop
                        .horizontalSpacing) / 3;
            }

            ArrayList<DealFilterList.FilterEntity.TypeEntity.TypesEntity> sub = parent.getTypes();
            // Each section's subcategory list must be non-null.
            int subSize = sub.size();
            for (int j = 0; j < subSize; j++) {
                RadioButton cb = initCheckBox(sub.get(j));
                mAllBtns.add(cb);
                // The first button of the first section is the target of reset.
                if (i == 0 && j == 0) {
                    mFirstRadioButton = cb;
                }
                acGop.addView(cb);
            }
            mLlContainer.addView(itemView);
        }
    }

    private RadioButton initCheckBox(final DealFilterList.FilterEntity.TypeEntity.TypesEntity entity) {
        String text = entity.getCatename();
        String categoryId = entity.getId();
        final int categoryParam = entity.getType();
        int status = entity.getStatus();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(cbWidth, DensityUtil.dip2px(32f));
        RadioButton cb = new RadioButton(mRootView.getContext());
        // The id tag is what setSelectionById matches against.
        cb.setTag(R.id.tag_deal_category_param, categoryParam);
        cb.setTag(R.id.tag_deal_category_id, categoryId);

        // A transparent button drawable hides the radio circle, so checked state shows only
        // through the background and text color selectors.
        cb.setButtonDrawable(mRootView.getResources().getDrawable(android.R.color.transparent));
        cb.setText(text);
        cb.setBackgroundResource(R.drawable.selector_bg_deal_list_more_item_filter);
        cb.setTextColor(mRootView.getResources().getColorStateList(R.color.selector_text_black_green80));
        cb.setSingleLine();
        cb.setEllipsize(TextUtils.TruncateAt.END);
        cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cb.setLayoutParams(layoutParams);
        cb.setGravity(Gravity.CENTER);
        cb.setPadding(DensityUtil.dip2px(8f), 0, DensityUtil.dip2px(8f), 0);
        // Only a status of 1 makes the button selectable.
        cb.setEnabled(status == 1);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the previous button fires its listener with false, which does
                // nothing, so no recursion follows.
                if (isChecked) {
                    if (mPrevCb != null) {
                        mPrevCb.setChecked(false);
                    }
                    mPrevCb = buttonView;
                }
            }
        });
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check.
                mOnItemClickListener.onItemClick(entity);
            }
        });
        return cb;
    }

    public void setNeedRefresh(boolean refresh) {
        mNeedRefresh = refresh;
    }

    public void setOnItemClickListener(OnCateTypeItemClick onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 重置为默认位置
     */
    public void reset() {
        mSelectedPos = 0;
        if (mFirstRadioButton != null) {
            // Checking the first button also unchecks the previous one through its listener.
            mFirstRadioButton.setChecked(true);
        }
    }

    /**
     * 选中第 position 个按钮
     */
    public void setSelection(int position) {
        mSelectedPos = position;
        // Positions outside the built buttons are ignored and nothing is checked.
        if (position >= 0 && position < mAllBtns.size()) {
            mAllBtns.get(position).setChecked(true);
        }
    }

    /**
     * 根据分类id获取需要选中的项目
     *
     * @param categoryId
     * @return
     */
    public String setSelectionById(String categoryId) {
        // Returns the first matching button's text, or null when no button carries that id or none
        // exist.
        String categoryName = null;
        if (CollectionUtil.isNotEmpty(mAllBtns)) {
            for (RadioButton radioButton : mAllBtns) {
                String tagId = (String) radioButton.getTag(R.id.tag_deal_category_id);
                if (tagId != null && tagId.equals(categoryId)) {
                    radioButton.setChecked(true);
                    categoryName = radioButton.getText().toString();
                    break;
                }
            }
        }
        return categoryName;
    }


    /**
     * Receives the subcategory entity of each clicked button.
     */
    public interface OnCateTypeItemClick {
        void onItemClick(DealFilterList.FilterEntity.TypeEntity.TypesEntity entity);
    }

}
