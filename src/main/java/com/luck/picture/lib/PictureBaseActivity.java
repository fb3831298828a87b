/*
 * Base screen for the picker that takes its selection config from saved state, or else from the
 * shared instance, and applies that config's theme before the screen is created. Subclasses read
 * the protected config field.
 */
package com.luck.picture.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * 选择器页面的基类：取得本次选择的配置并按其主题显示。
 */
public class PictureBaseActivity extends AppCompatActivity {
    protected PictureSelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the process is recreated, the static shared instance holds only defaults, so the
        // copy saved by onSaveInstanceState is preferred.
        if (savedInstanceState != null) {
            config = savedInstanceState.getParcelable("PictureSelectorConfig");
        }
        if (config == null) {
            config = PictureSelectionConfig.getInstance();
        }
        // setTheme runs before super.onCreate so the theme is in place before any views are
        // inflated.
        setTheme(config.themeStyleId);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved copy is what onCreate reads back first on recreation.
        outState.putParcelable("PictureSelectorConfig", config);
    }

    /**
     * The exit animation depends on config.camera, not isCamera; the fade is used only when camera
     * is set.
     */
    protected void closeActivity() {
        finish();
        if (config.camera) {
            overridePendingTransition(0, R.anim.fade_out);
        } else {
            overridePendingTransition(0, R.anim.a3);
        }
    }
}
