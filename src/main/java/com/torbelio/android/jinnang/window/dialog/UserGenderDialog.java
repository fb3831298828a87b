/*
 * Shows a gender picker with male, female and secret rows, marks the current choice with a tick
 * and hands each row tap to a caller-supplied listener. The caller sets the gender code with
 * setSelectedItem and sets the listener before the dialog is first shown, because onCreate builds
 * the view and reads the code once at that point. A tap only reports the choice: the dialog
 * neither moves the tick nor dismisses itself, so the listener has to do either.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

/**
 * 选择性别对话框
 * Gender: 1 男, 2 女, 3 保密
 */
public class UserGenderDialog extends QaBaseDialog {

    /**
     * Callbacks for the three rows. Each receives this dialog, so the receiver can dismiss it or
     * change it.
     */
    public interface OnGenderSelectedDialogItemClickListener {
        public void onMaleItemClick(UserGenderDialog dialog);

        public void onFemaleItemClick(UserGenderDialog dialog);

        public void onSecretItemClick(UserGenderDialog dialog);
    }

    @BindView(R.id.tv_top)
    TextView tvTop;

    @BindView(R.id.iv_male_selected)
    ImageView ivMaleSelected;

    @BindView(R.id.ll_male)
    LinearLayout llMale;

    @BindView(R.id.iv_female_selected)
    ImageView ivFemaleSelected;

    @BindView(R.id.ll_female)
    LinearLayout llFemale;

    @BindView(R.id.iv_secret_selected)
    ImageView ivSecretSelected;

    @BindView(R.id.ll_secret)
    LinearLayout llSecret;

    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * The code is read once, when the view is built. It must be non-null by then, because
     * initContentView switches on it and a switch on a null String throws NullPointerException.
     */
    String gender;

    private UserGenderDialog.OnGenderSelectedDialogItemClickListener mLisn;

    /**
     * ButterKnife binds this to the three rows. With no listener set a tap does nothing; otherwise
     * the view id picks which callback runs.
     */
    @OnClick({R.id.ll_male, R.id.ll_female, R.id.ll_secret})
    public void onClick(View v) {
        if (null == mLisn) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_male:
                mLisn.onMaleItemClick(this);
                break;
            case R.id.ll_female:
                mLisn.onFemaleItemClick(this);
                break;
            case R.id.ll_secret:
                mLisn.onSecretItemClick(this);
                break;
        }
    }

    public UserGenderDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.dialog_gender_select);
    }

    /**
     * Wraps the inflated layout in a FrameLayout under a spacer and sizes the window content to
     * 70% of screen width, with height following the content. For example, a 1080 px screen gives
     * (int)(756.0) = 756 px. Views can only be bound after setContentView, so initContentView runs
     * last.
     */
    private void resetContentView(int layoutId) {
        FrameLayout contentContainerLayout = new FrameLayout(getContext());
        View topOffsetView = new View(getContext());
        int offetHeight = 0;
        // offetHeight is 0, so the spacer takes no room and the content starts at the top.
        contentContainerLayout.addView(topOffsetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, offetHeight));
        View contentView = getLayoutInflater().inflate(layoutId, null);
        contentContainerLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The LinearLayout params carry the width and height into setContentView.
        setContentView(contentContainerLayout, new LinearLayout.LayoutParams((int) (DeviceUtil.getScreenWidth() * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));
        initContentView();
    }

    @Override
    protected void initContentView() {
        // Binding must follow setContentView so that the annotated ids resolve to real views.
        ButterKnife.bind(this);

        // Maps the code to a row index from 0 to 3. Any other string leaves -1, which matches no
        // case below, so the ticks keep the visibility set in the layout.
        int genderPosition = -1;
        switch (gender) {
            case "1": // 1 男
                genderPosition = 0;
                break;
            case "2": // 2 女
                genderPosition = 1;
                break;
            case "3": // 3 secret
                genderPosition = 2;
                break;
            case "0": // 0: nothing selected
                genderPosition = 3;
                break;
        }
        // Each case shows at most one tick and hides the other two; case 3 hides all three.
        switch (genderPosition) {
            case 0:
                ViewUtil.showView(ivMaleSelected);
                ViewUtil.hideView(ivFemaleSelected);
                ViewUtil.hideView(ivSecretSelected);
                break;
            case 1:
                ViewUtil.hideView(ivMaleSelected);
                ViewUtil.showView(ivFemaleSelected);
                ViewUtil.hideView(ivSecretSelected);
                break;
            case 2:
                ViewUtil.hideView(ivMaleSelected);
                ViewUtil.hideView(ivFemaleSelected);
                ViewUtil.showView(ivSecretSelected);
                break;
            case 3:
                ViewUtil.hideView(ivMaleSelected);
                ViewUtil.hideView(ivFemaleSelected);
                ViewUtil.hideView(ivSecretSelected);
                break;
        }
    }

    public void setSelectedItem(String gender) {
        this.gender = gender;
    }

    public void setOnUserEditDialogItemClickListener(UserGenderDialog.OnGenderSelectedDialogItemClickListener lisn) {
        mLisn = lisn;
    }

}
