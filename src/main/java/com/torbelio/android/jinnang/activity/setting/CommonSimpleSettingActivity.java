/*
 * Hosts one of three settings panels (privacy, video or age) in a single activity, chosen by an
 * enum in the launching intent. startActivity packs the title, the type and an optional Bundle
 * under the keys data01, data02 and data03. onCreate reads them back, builds the matching widget
 * from its layout and makes the widget's view the activity's content. The Bundle reaches only
 * AgeSettingWidget.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;

/**
 * describe: 通用设置列表页面
 */
public class CommonSimpleSettingActivity extends BaseUiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so whatever content the base class set up is replaced by the
        // panel.
        switchSettingContent();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The title is taken from the data01 extra that startActivity fills in.
        setTitle(TextUtil.filterNull(getIntent().getStringExtra("data01")));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }

    private void switchSettingContent() {
        // Enums are Serializable, so the type survives the intent; a missing extra falls back to
        // the privacy panel.
        SETTING_TYPE settingType = (SETTING_TYPE) getIntent().getSerializableExtra("data02");
        Bundle extras = getIntent().getBundleExtra("data03");
        if (settingType == null) {
            settingType = SETTING_TYPE.SETTING_PRIVACY;
        }

        // Each case inflates its own layout with no parent and passes it to the widget, whose
        // content view then becomes the screen.
        switch (settingType) {
            case SETTING_PRIVACY:
                PrivacySettingWidget privacySettingWidget = new PrivacySettingWidget(this, View.inflate(CommonSimpleSettingActivity.this,
                        R.layout.view_setting_privacy, null));
                setContentView(privacySettingWidget.getContentView());
                break;
            case SETTING_VIDEO:
                VideoSettingWidget videoSettingWidget = new VideoSettingWidget(this, View.inflate(CommonSimpleSettingActivity.this,
                        R.layout.view_setting_video, null));
                setContentView(videoSettingWidget.getContentView());
                break;
            case SETTING_AGE:
                AgeSettingWidget ageSettingWidget = new AgeSettingWidget(this, View.inflate(CommonSimpleSettingActivity.this,
                        R.layout.view_setting_age, null), extras);
                setContentView(ageSettingWidget.getContentView());
                break;
            default:
                break;

        }
    }

    /**
     * Selects which panel switchSettingContent builds; it travels in the intent as a serialized
     * value.
     */
    public enum SETTING_TYPE {
        SETTING_PRIVACY,
        SETTING_VIDEO,
        SETTING_AGE;
    }

    /**
     * @param title       标题
     * @param settingType 设置页面的类型
     */
    public static void startActivity(Activity activity, String title, SETTING_TYPE settingType) {
        // Passes a null Bundle, which leaves the age panel with no profile to pre-select from.
        startActivity(activity, title, settingType, null);
    }

    /**
     * @param title       标题
     * @param settingType 设置页面的类型
     */
    public static void startActivity(Activity activity, String title, SETTING_TYPE settingType, Bundle extras) {
        Intent intent = new Intent(activity, CommonSimpleSettingActivity.class);
        intent.putExtra("data01", title);
        intent.putExtra("data02", settingType);
        intent.putExtra("data03", extras);
        activity.startActivity(intent);
    }
}
