/*
 * Shows a list of insurance destination areas fetched by the "pid" extra, grouped under
 * first-letter sections with a side index bar, and returns the areas the user picks.
 * getListInvalidateContent buckets the response by letter, sorts the sections, records where each
 * section starts in the adapter, adds the section decoration and slide bar, and marks areas passed
 * in by the caller as selected. A row click toggles that area, hands it to the bottom
 * selected-area widget and resizes the list's bottom margin; the widget reports its own changes
 * back through onItemSelectChanged. The "完成" button returns the selection under
 * KEY_FOR_SELECTED_AREA_LIST with RESULT_OK.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.activity.widgets.select.InsuranceAreaSelectedRvWidget;
import com.torbelio.android.order.adapter.insurance.InsuranceAreaAdapter;
import com.torbelio.android.order.adapter.insurance.TitleItemDecoration;
import com.torbelio.android.order.bean.insurance.InsuranceArea;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.view.MySlideBarView;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Function:保险城市列表
 *
 */
public class InsuranceAreaSelectActivity extends BaseHttpRvActivityEx<List<InsuranceArea>> implements
        BaseRvAdapter.OnItemClickListener<InsuranceArea>, InsuranceAreaSelectedRvWidget.OnItemSelectChangedListener {

    private String                        mPid;
    public static final String            KEY_FOR_SELECTED_AREA_LIST = "selectedAreaList";
    private InsuranceAreaAdapter          mAdapter;
    private ArrayList<String>             mSectionList;
    private HashMap<String, List<InsuranceArea>> mSortedAreaMap;
    /**
     * Section key to the adapter index of that section's first row, used by the slide bar to jump.
     */
    private HashMap<String, Integer>             mSectionPositionMap;
    private MySlideBarView                mSlideBarView;
    private TextView                      mCenterTextView;
    private InsuranceAreaSelectedRvWidget mSelectedWidget;
    /**
     * Cached measured height of the selected-area widget; 0 means it has not been measured yet.
     */
    private int                           mMarginBottom              = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchRefreshOnly();

    }

    @Override
    protected void initData() {
        super.initData();
        mSectionList = new ArrayList<>();
        mSortedAreaMap = new HashMap<>();
        mSectionPositionMap = new HashMap<>();
        // Only read by getRequest, so it decides which area list is loaded.
        mPid = getIntent().getStringExtra("pid");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView();
        setTitle("选择目的地");
        addTitleRightView("完成", v -> {
            // An empty selection is refused with a toast and the screen stays open.
            if (mSelectedWidget != null && CollectionUtil.isNotEmpty(mSelectedWidget.getSelectedArea())) {
                Intent data = new Intent();
                data.putExtra(KEY_FOR_SELECTED_AREA_LIST, mSelectedWidget.getSelectedArea());
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                ToastUtil.showToast(getApplicationContext(), "请至少选择一个目的地");
            }
        });
    }

    @Override
    protected void initContentView() {
        mAdapter = new InsuranceAreaAdapter();
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Paging and pull-to-refresh are off because getRequest loads the whole list at once.
        setLoadMoreEnable(false);
        setSwipeRefreshEnable(false);

        // Large letter bubble centred over the list, 60dp square, shown while the user drags on
        // the index bar.
        mCenterTextView = new TextView(this);
        mCenterTextView.setTextColor(getResources().getColor(R.color.white));
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mCenterTextView.setGravity(Gravity.CENTER);
        mCenterTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.qyorder_shape_bg_circle_gray));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
        lp.gravity = Gravity.CENTER;
        getContentParent().addView(mCenterTextView, lp);
        // Hidden until the slide bar selects a section.
        ViewUtil.goneView(mCenterTextView);

        mSelectedWidget = new InsuranceAreaSelectedRvWidget(this);
        mSelectedWidget.setOnSelectChangedListener(this);

        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.BOTTOM;
        // The widget overlays the bottom of the list rather than pushing it up, so
        // updateContentMargin adds matching space under the list.
        getContentParent().addView(mSelectedWidget.getContentView(), lp1);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<?> getListInvalidateContent(List<InsuranceArea> content) {
        List<InsuranceArea> datas = new ArrayList<>();
        for (int i = 0; i < CollectionUtil.size(content); i++) {
            InsuranceArea area = content.get(i);
            // Keys are uppercased and anything other than one letter A–Z falls into "#": "b"
            // becomes "B", while null, "", "1" or "ab" all become "#".
            String key = area.getFirst_letter() == null ? "" : area.getFirst_letter().toUpperCase();
            if (TextUtil.isEmpty(key) || (key.length() == 1 && (key.charAt(0) < 'A' || key.charAt(0) > 'Z')) || key.length()
                    > 1) {
                key = "#";
            }
            if (mSortedAreaMap.get(key) == null) {
                mSortedAreaMap.put(key, new ArrayList<>());
            }
            mSortedAreaMap.get(key).add(area);
        }
        if (CollectionUtil.isNotEmpty(mSortedAreaMap)) {
            Set<String> keySet = mSortedAreaMap.keySet();
            mSectionList.addAll(keySet);
            // Natural String order puts "#" (code 0x23) ahead of "A", so the "#" section comes
            // first.
            Collections.sort(mSectionList);
            List<InsuranceArea> lastList;
            int sectionLength = 0;
            int tempPosition = 0;
            for (String key : mSectionList) {
                List<InsuranceArea> sectionItems = mSortedAreaMap.get(key);
                if (CollectionUtil.isNotEmpty(sectionItems)) {
                    datas.addAll(sectionItems);
                    lastList = sectionItems;
                    // The last row of each section hides its divider.
                    lastList.get(CollectionUtil.size(sectionItems) - 1).setShowBottomLine(false);

                    // Each section starts where the previous one ended: with "#" holding 2 areas,
                    // "A" 3 and "B" 1, the map gets #→0, A→2, B→5.
                    tempPosition += sectionLength;
                    mSectionPositionMap.put(key, tempPosition);
                    sectionLength = CollectionUtil.size(sectionItems);
                }
            }
        }

        // The section decoration and the index bar are added only when there is at least one area.
        if (CollectionUtil.isNotEmpty(datas)) {
            getRecyclerView().addItemDecoration(new TitleItemDecoration(this, datas));
            addSlideView();
        }

        // 将已经选择了的选项设置默认为选中状态
        ArrayList<InsuranceArea> selectedAreas = (ArrayList<InsuranceArea>) getIntent().getSerializableExtra(KEY_FOR_SELECTED_AREA_LIST);
        // Caller-supplied areas are matched with contains, i.e. InsuranceArea.equals, and the
        // matching objects from the new list are flagged and handed to the widget so list and
        // widget share the same instances.
        if (CollectionUtil.isNotEmpty(selectedAreas)) {
            ArrayList<InsuranceArea> selectedDatas = new ArrayList<>();
            for (InsuranceArea data : datas) {
                if (data != null && selectedAreas.contains(data)) {
                    data.setSelected(true);
                    selectedDatas.add(data);
                }
            }
            if (mSelectedWidget != null) {
                mSelectedWidget.initSelectedArea(selectedDatas);
            }
        }

        // These rows are what the adapter shows, so their indexes match mSectionPositionMap.
        return datas;
    }

    @Override
    protected boolean invalidateContent(List<InsuranceArea> content) {
        // The margin is adjusted only when the base class reports the content was applied.
        boolean result = super.invalidateContent(content);
        if (result) {
            updateContentMargin();
        }
        return result;
    }

    private void addSlideView() {
        mSlideBarView = new MySlideBarView(this);
        mSlideBarView.setDataSource(mSectionList);

        mSlideBarView.setOnSlideTouchListener(new MySlideBarView.OnSlideTouchListener() {
            @Override
            public void onActionUp() {
                ViewUtil.goneView(mCenterTextView);
            }

            @Override
            public void onSectionSelected(String section) {
                mCenterTextView.setText(section);
                ViewUtil.showView(mCenterTextView);
                LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                // Offset 0 puts the section's first row at the top of the list.
                manager.scrollToPositionWithOffset(mSectionPositionMap.get(section), 0);
            }

            @Override
            public void onActionDown() {
                // Halts any running fling so it does not carry on after the jump to a section.
                getRecyclerView().stopScroll();
            }
        });
        // 25dp-wide bar on the right edge, vertically centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 25), FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        getContentParent().addView(mSlideBarView, lp);
    }

    @Override
    protected ObjectRequest<List<InsuranceArea>> getRequest(int page, int pageSize) {
        // The page and pageSize arguments are ignored; one request returns every area for mPid.
        return OrderApi.getInsuranceAreaList(mPid);
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, InsuranceArea data) {
        if (data != null) {
            // 改变改选项的选中状态
            data.setSelected(!data.isSelected());
            // The adapter position is stored on the area so the widget can later refer back to
            // this row.
            data.setClickedPosition(position);
            adapter.notifyItemChanged(position);
            // 改变选中栏
            if (mSelectedWidget != null) {
                mSelectedWidget.invalidateSelected(data, position);
            }

            updateContentMargin();
        }
    }

    /**
     * Reserves space under the list equal to the widget's height plus 5dp while anything is
     * selected, and removes it when the selection is empty, only when the widget says an update is
     * needed. The height is measured once against the screen (width EXACTLY, height AT_MOST)
     * because the widget may not be laid out yet, then reused from mMarginBottom.
     */
    private void updateContentMargin() {
        // 修改列表的Margin值
        if (mSelectedWidget.isNeedUpdateMargin()) {
            if (CollectionUtil.isNotEmpty(mSelectedWidget.getSelectedArea())) {
                if (mMarginBottom == 0) {
                    int screenWidth = DeviceUtil.getScreenWidth(getApplicationContext());
                    int screenHeight = DeviceUtil.getScreenHeight(getApplicationContext());

                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);
                    mSelectedWidget.getContentView().measure(widthMeasureSpec, heightMeasureSpec);
                    int layoutHeight = mSelectedWidget.getContentView().getMeasuredHeight();
                    mMarginBottom = layoutHeight ;
                }
                getContentViewLp().bottomMargin = mMarginBottom + DensityUtil.dip2px
                        (getApplicationContext(), 5);
            } else {
                getContentViewLp().bottomMargin = 0;
            }
        }
    }

    @Override
    public void onItemSelectChanged(InsuranceArea area, int position) {
        // -1 means the widget did not know the row, so it is looked up in the adapter data by
        // equals; if still not found nothing is refreshed.
        if (position == -1) {
            position = mAdapter.getData().indexOf(area);
        }
        if (position != -1) {
            mAdapter.notifyItemChanged(position);
            updateContentMargin();
        }
    }

    /**
     * 打开界面
     *
     * @param activity
     * @param pid
     * @param selectedAreas
     */
    public static void startActivityForResult(Activity activity, String pid, ArrayList<InsuranceArea> selectedAreas, int requestCode) {
        // The caller receives the chosen areas in onActivityResult under requestCode, read from
        // KEY_FOR_SELECTED_AREA_LIST.
        Intent it = new Intent(activity, InsuranceAreaSelectActivity.class);
        it.putExtra("pid", pid);
        it.putExtra(KEY_FOR_SELECTED_AREA_LIST, selectedAreas);
        activity.startActivityForResult(it, requestCode);
    }
}
