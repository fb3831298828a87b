/*
 * Shows and edits one stored preference, whether videos auto-play without Wi-Fi, as two radio
 * buttons. onInitView first checks the button that matches the stored value, then registers the
 * listener. Because of that order, the initial check does not write the value back.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentalor.plugin.ExViewWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.video.UgcDetailSharePrefsUtil;

public class VideoSettingWidget extends ExViewWidget {

  public VideoSettingWidget(Activity activity, View rootView) {
    super(activity, rootView);
  }

  @Override
  protected void onInitView(View rootView, Object... args) {
    if (UgcDetailSharePrefsUtil.isVideoAutoPlayWithoutWifi()) {
      RadioButton rb4gWifi = (RadioButton) rootView.findViewById(R.id.rb4gWifi);
      rb4gWifi.setChecked(true);
    } else {
      RadioButton rbOnlyWifi = (RadioButton) rootView.findViewById(R.id.rbOnlyWifi);
      rbOnlyWifi.setChecked(true);
    }

    RadioGroup rg = (RadioGroup) rootView.findViewById(R.id.radioGroup);
    // Any checked id other than the two buttons is ignored, so the stored value stays as it was.
    rg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
      switch (checkedId) {
        case R.id.rb4gWifi:
          UgcDetailSharePrefsUtil.saveVideoAutoPlayWithoutWifi(true);
          break;
        case R.id.rbOnlyWifi:
          UgcDetailSharePrefsUtil.saveVideoAutoPlayWithoutWifi(false);
          break;
      }
    });
  }
}
