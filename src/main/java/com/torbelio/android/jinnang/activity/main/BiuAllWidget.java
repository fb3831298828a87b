/*
 * Bottom-sheet dialog with three image buttons: two publishing choices and a close button.
 * onCreate sets the layout, makes the sheet container transparent, binds the views with
 * ButterKnife and registers the dialog as their click listener. Each publishing button records an
 * analytics event with UmengAgent and QyerAgent, saves its from-source marker in BiuFromManager,
 * navigates through BiuRouterUtil from the stored activity and dismisses. Close only dismisses.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * <pre>
 * 底部Biu发布方式选择弹窗
 */
public class BiuAllWidget extends JBottomSheetDialog implements View.OnClickListener {

    @BindView(R.id.closeButton)
    ImageView closeButton;
    @BindView(R.id.normalBiuButton)
    ImageView normalBiuButton;
    @BindView(R.id.togetherBiuButton)
    ImageView togetherBiuButton;

    /**
     * Activity used for analytics and navigation; if null, the two publishing buttons do nothing
     * at all, not even dismiss.
     */
    private Activity activity;

    public BiuAllWidget(Context context, Activity activity) {
        super(context, R.style.BottomSheetEdit);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_biu_button);
        // The sheet container is looked up through the dialog delegate and made transparent, so
        // only the layout's own background shows; if no such view exists the step is skipped.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.color.transparent);
        }
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view and throws when a required view is missing.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        normalBiuButton.setOnClickListener(this);
        togetherBiuButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.normalBiuButton) {
            if (activity != null) {
                UmengAgent.onEvent(activity, "tabbarAddBtn");
                // The "type" values 2 and 3 tell the two publishing buttons apart within their
                // QyerAgent events.
                QyerAgent.onQyEvent("tabbarAddBtn",  new QyerAgent.QyEvent("type", 2));
                BiuFromManager.saveFromSource(BiuFromManager.from_MainActivity_bottom_biu_longclick);
                BiuRouterUtil.navigateToCommonBIU(activity, null);
                dismiss();
            }
        }
        if (v.getId() == R.id.togetherBiuButton) {
            if (activity != null) {
                UmengAgent.onEvent(activity, "postBanClick");
                QyerAgent.onQyEvent("postBanClick", new QyerAgent.QyEvent("type", 3));
                BiuFromManager.saveFromSource(BiuFromManager.from_MainActivity_bottom_yue_longclick);
                BiuRouterUtil.navigateToBIUTogether(activity, null, null);
                dismiss();
            }
        }
        // Close dismisses even when the activity is null, unlike the other two buttons.
        if (v.getId() == R.id.closeButton) {
            dismiss();
        }
    }
}
