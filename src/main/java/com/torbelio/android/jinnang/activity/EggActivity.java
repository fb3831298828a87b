/*
 * Shows the egg layout as a window sized to the whole screen with a transparent pixel format. It
 * closes itself when the close image is tapped and also whenever it is paused, so it never stays
 * in the back stack once the user leaves it.
 */
package com.torbelio.android.jinnang.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torbelio.android.jinnang.R;

public class EggActivity extends BaseActivity {
    private ImageView mIvClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window format is set before the content view so transparent parts of the layout let
        // what lies beneath show through.
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        setContentView(R.layout.egg);
        setActStyle(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means any interruption, such as another activity or the home key,
        // dismisses this screen for good.
        finish();
    }

    public void setActStyle(Activity act) {
        // 使该Activity铺满屏幕并居中
        WindowManager m = act.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        android.view.WindowManager.LayoutParams p = act.getWindow().getAttributes(); // 获取窗口当前的参数值
        // Height and width come from the default display, so the window covers the full screen and
        // is centred.
        p.height = d.getHeight(); // 高度设置为屏幕高度
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        p.gravity = Gravity.CENTER;
        act.getWindow().setAttributes(p);
    }

    @Override
    protected void initView() {
        mIvClose = (ImageView) findViewById(R.id.mIvClose);
        // The activity itself is the listener; clicks reach onViewClick through the base class.
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        if (v == mIvClose) {
            finish();
        }
    }

    @Override
    protected void handleTitleBarEvent(int buttonEvent) {

    }
}
