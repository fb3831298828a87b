/*
 * Builds the empty-result panel placed under a search list: it inflates a layout, sizes its
 * container to nearly fill the screen, and forwards taps on the add button to the base widget's
 * click callback. The image resource and tip text are stored by the constructor but reach the
 * views only when setEmptyImage is called. setAddIsShow toggles the add button on its own. Both
 * setters touch views assigned in initViews, so the view must have been created before either is
 * called.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/**
 * 搜索展示空界面当前具体城市中没有查找景点，添加游记新去处
 */
public class DestPoiEmptyWidgt extends ExLayoutWidget implements QaDimenConstant {


    /**
     * 信息
     */
    private LinearLayout llSearchEmpty;
    /**
     * 空列表展示图片
     */
    private ImageView ivEmptyTip;
    /**
     * 提示文字
     */
    private TextView tvTip;
    /**
     * 添加按钮
     */
    private ImageView ivAction;

    /**
     * Text applied to tvTip by setEmptyImage; a null or empty value hides the text view instead.
     */
    private String tip;

    /**
     * Only stores emptyId and tip and touches no views, since the views do not exist until
     * onCreateView runs.
     */
    public DestPoiEmptyWidgt(Activity activity, int emptyId, String tip) {
        super(activity);
        this.emptyId = emptyId;
        this.tip = tip;
    }

    /**
     * 空页面默认图
     */
    private int emptyId;

    @Override
    protected View onCreateView(final Activity activity, Object... params) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_add_poi_bottom, null);
        initViews(view);
        return view;
    }

    /**
     * @param contentView
     * @return void
     * @Description: 初始化控件 setContentView View对象
     */
    private void initViews(View contentView) {
        // 设置空展示信息
        llSearchEmpty = (LinearLayout) contentView.findViewById(R.id.llSearchEmpty);
        // The minimum height is the screen height minus the pixel value DensityUtil returns for
        // 130dp; if that value were 390 on a 1920px screen, the minimum would be 1530px.
        llSearchEmpty.setMinimumHeight(DeviceUtil.getScreenHeight() - DensityUtil.dip2px(130.0F));
        ivEmptyTip = (ImageView) contentView.findViewById(R.id.ivEmptyTip);
        tvTip = (TextView) contentView.findViewById(R.id.tvTip);
        ivAction = (ImageView) contentView.findViewById(R.id.ivAddPoi);
        // The clicked view goes to callbackWidgetViewClickListener, so a listener can check the id
        // (ivAddPoi) to tell where the tap came from.
        ivAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 添加游记新去处
                callbackWidgetViewClickListener(v);
            }
        });

    }

    /**
     * 设置empty显示图标以及提示文字
     */
    public void setEmptyImage(boolean isShowEmptyLayout) {
        // With false, the image the layout already has is kept; the tip below is applied either
        // way.
        if (isShowEmptyLayout) {
            ivEmptyTip.setImageResource(emptyId);
        }
        if (!(TextUtil.isEmpty(tip))) {
            tvTip.setText(tip);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space in the panel.
     */
    public void setAddIsShow(boolean show) {
        if (show) {
            ivAction.setVisibility(View.VISIBLE);
        } else {
            ivAction.setVisibility(View.GONE);
        }
    }


}
