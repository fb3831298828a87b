/*
 * Shows a full-screen drop-down of filter options, with one section per ExtraEntity and each
 * option a RadioButton tagged with a request param key and value. setTypeData builds the sections
 * and checks the first option of each group as its default. A listener on each option keeps
 * checkBoxsMap at one checked option per group. Confirm turns that map into a param-to-value map,
 * stores it and hands it to the FilterOutAdapter and the OnCateTypeItemClick listener; reset
 * re-checks the defaults. asynchSelections and setSelection check options from outside, and
 * clearParams together with setNeedRefresh decide whether the next setTypeData rebuilds.
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.ExtraEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList.FilterEntity.ExtraEntity.ListEntity;
import com.torbelio.android.jinnang.adapter.deal.filter.FilterOutAdapter;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 更多
 */
public class DealMoreOptionsPopWindow extends PopupWindow implements OnClickListener, QaDimenConstant {

    /**
     * Option height: 32dp converted to pixels once, when the class loads. It sizes every option
     * and the folded two-row section height.
     */
    private static int CB_HEIGHT = DensityUtil.dip2px(32);
    private View mRootView;
    private LinearLayout mLlContainer;

    private OnCateTypeItemClick mOnItemClickListener;
    /**
     * Measured once from the first section title and then reused for every section and for
     * collapseHeight.
     */
    private int tvSectionHeight;
    /**
     * Width of one option in the three-column layout, computed once in setTypeData.
     */
    private int cbWidth;
    /**
     * Height of a section folded to two option rows plus its title; computed once.
     */
    private int collapseHeight;
    /**
     * Last map passed to the listeners on confirm. clearParams empties this same object in place,
     * so a listener that kept the map sees it emptied too.
     */
    private Map<String, String> mParams;
    /** 用于过滤器的同步 */
    private FilterOutAdapter mFilterOutAdapter;
    /** 是否需要重刷 */
    private boolean isNeedRefresh = true;
    private View llBtnDiv;
    private View ivEmptyTip;
    private Context mContext;
    /** 默认选项列表 */
    private ArrayList<CompoundButton> defaultCheckBoxes = new ArrayList<CompoundButton>();

    /**
     * Every option built by the latest setTypeData, in display order; asynchSelections and
     * setSelection search it.
     */
    private ArrayList<CompoundButton> allButtons = new ArrayList<CompoundButton>();
    /** 所有Cb集合 */
    private Map<String, CompoundButton> checkBoxsMap = new HashMap<String, CompoundButton>();

    public DealMoreOptionsPopWindow(Context context) {
        super(context);
        this.mContext = context;
        init();
    }


    /**
     * The layout is inflated once here and installed as content by showAsDropDown. Full-screen
     * size, focus and outside touch let the popup take input and be dismissed from outside. The
     * empty BitmapDrawable background is set because PopupWindow needs a background for
     * outside-touch dismissal on older platform versions.
     */
    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_deal_pop_more_options, null);
        mRootView.findViewById(R.id.tvReset).setOnClickListener(this);
        mRootView.findViewById(R.id.tvConfirm).setOnClickListener(this);
        mLlContainer = mRootView.findViewById(R.id.llParent);
        llBtnDiv = mRootView.findViewById(R.id.llBtnDiv);
        ivEmptyTip = mRootView.findViewById(R.id.ivEmptyTip);

        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Re-attaches the prebuilt root view on each show, so options built by setTypeData appear
     * without inflating again.
     */
    public void showAsDropDown(View anchor) {
        setContentView(mRootView);
        super.showAsDropDown(anchor);
    }


    /**
     * 设置需要重刷数据
     *
     * @param isNeedRefresh
     */
    public void setNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    /** 是否需要重刷数据 */
    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }


    /**
     * Rebuilds only while isNeedRefresh is set and no group has a checked option. With a selection
     * present, the first call clears the flag and keeps the existing views, so a rebuild needs
     * both clearParams and setNeedRefresh(true).
     */
    public void setTypeData(final ArrayList<ExtraEntity> dataList) {
        if (!isNeedRefresh) {
            return;
        }
        if (!checkBoxsMap.isEmpty()) {
            isNeedRefresh = false;
            return;
        }
        defaultCheckBoxes.clear();
        clearParams();

        allButtons.clear();
        mLlContainer.removeAllViews();

        // Null or empty data hides llBtnDiv and shows ivEmptyTip, building no sections.
        int typeSize = dataList == null ? 0 : dataList.size();
        if (typeSize == 0) {
            ViewUtil.goneView(llBtnDiv);
            ViewUtil.showView(ivEmptyTip);
            return;
        } else {
            ViewUtil.showView(llBtnDiv);
            ViewUtil.goneView(ivEmptyTip);
        }
        for (int index = 0; index < typeSize; index++) {
            ExtraEntity dataEntity = dataList.get(index);
            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_deal_pop_more_options_item, null);
            TextView tvSection = itemView.findViewById(R.id.tvSection);
            tvSection.setText(dataEntity.getName());
            if (tvSectionHeight == 0) {
                // measure(0, 0) passes UNSPECIFIED specs, which gives the title's natural height
                // before layout.
                tvSection.measure(0, 0);
                tvSectionHeight = tvSection.getMeasuredHeight();
            }
            final AutoChangeLineViewGroup childDiv = itemView.findViewById(R.id.childDiv);
            if (cbWidth == 0) {
                // Three equal columns: screen width minus the grid's side padding and two gaps,
                // divided by 3. For example, 1080px with 24px padding per side and 12px spacing
                // gives (1080 - 48 - 24) / 3 = 336px.
                cbWidth = (DeviceUtil.getScreenWidth(mContext.getApplicationContext()) - childDiv.getPaddingLeft()
                        - childDiv.getPaddingRight() - childDiv.horizontalSpacing * 2) / 3;
            }
            int childSize = dataEntity.getList().size();
            int arrange = dataEntity.getArrange();
            for (int childIndex = 0; childIndex < childSize; childIndex++) {
                ListEntity listItem = dataEntity.getList().get(childIndex);
                RadioButton cb = initCheckBox(index, dataEntity.getGroup(), arrange, listItem.getLabel(), dataEntity.getKey(), listItem.getValue());
                if (mParams != null && mParams.containsValue(listItem.getValue()))
                {
                    cb.setChecked(true);
                    if (childIndex == 0) {
                        defaultCheckBoxes.add(cb);
                    }
                } else if (childIndex == 0){
                    // When nothing is chosen for the group, the first option is checked and kept
                    // as a default. Checking it fires the listener, which stores it in
                    // checkBoxsMap, so a later section with the same group leaves its first option
                    // unchecked.
                    if (!checkBoxsMap.containsKey(dataEntity.getGroup())) {
                        cb.setChecked(true);
                        defaultCheckBoxes.add(cb);
                    }
                }


                childDiv.addView(cb);

                allButtons.add(cb);
            }
            // Added before the height changes below: the item was inflated without a parent, so
            // its layout params exist only once addView supplies them.
            mLlContainer.addView(itemView);

            // Sections with arrange 0 and more than 9 options start folded to two rows with a
            // toggle. For example, 10 options at 3 per row need 4 rows, but only 2 show.
            if (dataEntity.getArrange() == 0) {// 只有2行显示
                if (childSize > 9) {// 超过9个时折叠为两行
                    final ImageView ivCollapse = itemView.findViewById(R.id.ivCollapse);
                    ivCollapse.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // An unselected icon means folded: expand to the grid's measured
                            // height plus the title. Otherwise fold back to collapseHeight. The
                            // icon's selection then flips to match.
                            if (!v.isSelected()) {
                                itemView.getLayoutParams().height = childDiv.getMeasuredHeight() + tvSectionHeight;
                            } else {
                                itemView.getLayoutParams().height = collapseHeight;
                            }
                            itemView.requestLayout();
                            v.setSelected(!v.isSelected());
                        }
                    });
                    ivCollapse.setVisibility(View.VISIBLE);
                    if (collapseHeight == 0) {
                        // Two option rows, the single vertical gap between them, and the title.
                        collapseHeight = CB_HEIGHT * 2 + childDiv.verticalSpacing + tvSectionHeight;
                    }
                    itemView.getLayoutParams().height = collapseHeight;
                }
            }
        }
    }


    /**
     * Builds one option as a RadioButton with no radio mark and 32dp height. Its width is the
     * three-column width, or its text width when arrange is 1. The param and id tags are what
     * confirm and the selection methods read.
     */
    private RadioButton initCheckBox(int groupIndex, final String group, int arrange, String label, String parmas, String id) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(cbWidth, CB_HEIGHT);
        if (arrange == 1) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CB_HEIGHT);
        }
        // Outside a RadioGroup, a tapped RadioButton only turns on, never off, so once a group has
        // a choice it keeps one.
        RadioButton cb = new RadioButton(mRootView.getContext());
        cb.setTag(R.id.tag_deal_category_param, parmas);// 存储请求参数
        cb.setTag(R.id.tag_deal_category_id, id);// 存储请求参数
        cb.setButtonDrawable(mRootView.getResources().getDrawable(android.R.color.transparent));
        cb.setText(label);
        cb.setBackgroundResource(R.drawable.selector_bg_deal_list_more_item_filter);
        cb.setTextColor(mRootView.getResources().getColorStateList(R.color.selector_text_black_green80));

        cb.setSingleLine();
        cb.setEllipsize(TextUtils.TruncateAt.END);

        cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cb.setLayoutParams(layoutParams);
        cb.setGravity(Gravity.CENTER);
        cb.setPadding(com.rentalor.util.DensityUtil.dip2px(8), 0, com.rentalor.util.DensityUtil.dip2px(8), 0);
        // Keeps at most one checked option per group across sections. Checking unchecks the
        // group's previous option, whose own callback removes it from the map, and then the new
        // one is stored. Unchecking drops the entry only if it is still the stored one.
        cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CompoundButton cb = checkBoxsMap.get(group);
                    // 存在旧值，则修改选中状态，并存入新cb
                    if (cb != null && cb != buttonView) {
                        cb.setChecked(false);
                    }
                    checkBoxsMap.put(group, buttonView);
                } else if (buttonView == checkBoxsMap.get(group)) {
                    checkBoxsMap.remove(group);
                }

            }
        });
        return cb;
    }


    /**
     * 设置列表点击事件监听
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnCateTypeItemClick mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Stores the confirmed map, lets the filter adapter mirror it, then notifies the listener.
     */
    private void callbackOnCateTypeItemClick(Map<String, String> params) {
        mParams = params;
        if (mFilterOutAdapter != null) {
            mFilterOutAdapter.asynchSeltedByFilter(params);
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(params);
        }
    }

    /** 清除筛选条件记录 */
    public void clearParams() {
        // Clearing checkBoxsMap forgets the selections without unchecking the views, and lets the
        // next setTypeData rebuild.
        if (mParams != null) {
            mParams.clear();
        }
        if (checkBoxsMap != null)
            checkBoxsMap.clear();
    }

    public boolean isParamsEmpty() {
        return mParams == null || mParams.isEmpty();
    }


    public interface OnCateTypeItemClick {
        void onItemClick(Map<String, String> params);
    }


    /**
     * 异步筛选
     *
     * @param param
     * @param id
     */
    public void asynchSelections(String param, String id) {
        // Checks the first option whose param and id tags equal the arguments, after unchecking
        // each stored option with the same param key. It returns at the first match and does
        // nothing if no option matches.
        Iterator<CompoundButton> iterator = allButtons.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            if (view instanceof RadioButton) {
                String tag = (String) view.getTag(R.id.tag_deal_category_param);
                String tag_id = (String) view.getTag(R.id.tag_deal_category_id);
                if (param.equals(tag) && id.equals(tag_id)) {
                    // 取消选中会在监听中修改checkBoxsMap，因此遍历副本
                    for (CompoundButton button : new ArrayList<>(checkBoxsMap.values())) {
                        if (button != null) {
                            String pa = (String) button.getTag(R.id.tag_deal_category_param);
                            if (param.equals(pa)) {
                                button.setChecked(false);
                            }
                        }
                    }
                    ((RadioButton) view).setChecked(true);
                    return;
                }
            }
        }
    }

    public void setFilterOutAdapter(FilterOutAdapter filterOutAdapter) {
        this.mFilterOutAdapter = filterOutAdapter;
    }


    public void setSelection(Map<String, String> params) {
        // Uses the same matching as asynchSelections, but for every entry of params and every
        // option, without stopping at a match. It then syncs the filter adapter, so
        // setFilterOutAdapter must be called first.
        Iterator<CompoundButton> iterator = allButtons.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            if (view instanceof RadioButton) {
                Set<Entry<String, String>> entrySet = params.entrySet();
                Iterator<Entry<String, String>> entrySetIterator = entrySet.iterator();
                while (entrySetIterator.hasNext()) {
                    Entry<String, String> entry = entrySetIterator.next();
                    String tag = (String) view.getTag(R.id.tag_deal_category_param);
                    String tag_id = (String) view.getTag(R.id.tag_deal_category_id);

                    if (entry.getKey().equals(tag) && entry.getValue().equals(tag_id)) {
                        for (CompoundButton button : new ArrayList<>(checkBoxsMap.values())) {
                            if (button != null) {
                                String pa = (String) button.getTag(R.id.tag_deal_category_param);
                                if (entry.getKey().equals(pa)) {
                                    button.setChecked(false);
                                }
                            }
                        }
                        ((RadioButton) view).setChecked(true);
                    }
                }

            }
        }

        mFilterOutAdapter.asynchSeltedByFilter(params);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvReset) {// 重置点击
            resetSelection();
        } else if (v.getId() == R.id.tvConfirm) {// 获取所有选中值
            // Maps each checked option's param tag to its id tag. An option with an empty id adds
            // nothing. When two groups share a param key, whichever the HashMap visits last wins.
            Map<String, String> params = new HashMap<>();
            for (CompoundButton checkBox : checkBoxsMap.values()) {
                if (checkBox != null) {
                    String tag = (String) checkBox.getTag(R.id.tag_deal_category_id);
                    if (TextUtil.isNotEmpty(tag)) {
                        params.put((String) checkBox.getTag(R.id.tag_deal_category_param), tag);
                    }
                }
            }
            callbackOnCateTypeItemClick(params);
        }
    }

    public void resetSelection() {
        try {
            // Re-checking each default makes its listener uncheck the group's current choice, so
            // every group returns to its default.
            for (CompoundButton checkBox : defaultCheckBoxes) {
                checkBox.setChecked(true);
            }
        } catch (Exception e) {
        }
    }
}
