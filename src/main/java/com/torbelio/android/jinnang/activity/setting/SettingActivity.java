/*
 * Settings home screen. It binds its views, then wires each row to open another screen; the
 * account, profile and push rows pass through isLoginState, which sends logged-out users to the
 * login screen instead. onStart refreshes the avatar and login views each time the screen becomes
 * visible. It also clears the cache after a permission check and a confirm dialog, shows a share
 * panel, and reveals a developer entry after four quick taps on the about text.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.debug.DebugActivity;
import com.torbelio.android.jinnang.activity.sign.SignWebViewActivity;
import com.torbelio.android.jinnang.activity.user.EditeUserInforActivity;
import com.torbelio.android.jinnang.activity.user.UserAccountActivity;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.share.beanutil.App2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Describe:应用设置-主页
 */
public class SettingActivity extends BaseUiActivity {

  /**
   * These fields stay null until ButterKnife.bind runs in initContentView.
   */
  @BindView(R.id.llLogout) LinearLayout mLlLogout;
  @BindView(R.id.aivSettingUserAvatar) FrescoImageView mAivUserAvatar;
  @BindView(R.id.tvLogin) QaTextView mTvLogin;
  @BindView(R.id.tvCacheSize) QaTextView mTvCacheSize;//缓存大小
  @BindView(R.id.tvVersion) QaTextView mTvVersion;
  @BindView(R.id.tvAboutApp) TextView tvAbout;
  @BindView(R.id.rlDevelop) View mRlDevelop;

  /**
   * Created on first use by showClearImgCacheProgress and reused after that.
   */
  QaTextProgressDialog mClearImgCacheProgressDialog;
  private JoyShare mJoyShare;
  /**
   * Built on the first clearImageCache call, and the same dialog is shown again on later taps.
   */
  QaConfirmDialog mClearCacheConfirmDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_setting);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, so after returning from the login screen the views match the current
    // login state.
    invalidteUserInfoView();
  }

  @Override
  protected void initData() {
    initJoyShare();
  }

  @Override
  protected void initTitleView() {
    super.initTitleView();
    setTitle(R.string.setting);
  }

  @Override
  protected void initContentView() {
    // Must run before any bound field below is touched.
    ButterKnife.bind(this);
    //账户信息
    findViewById(R.id.rlAccountDiv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When the user is logged out, isLoginState has already opened the login screen, so
        // nothing else happens here.
        if (isLoginState()) {
          UserAccountActivity.startActivity(SettingActivity.this);
        }
      }
    });
    //个人信息
    findViewById(R.id.rlUserInfoEdit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isLoginState()) {
          EditeUserInforActivity.startActivity(SettingActivity.this);
        }
      }
    });
    //通知设置
    findViewById(R.id.rlPushSetting).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isLoginState()) {
          PushSettingActivity.startActivity(SettingActivity.this);
        }
      }
    });
    //隐私设置
    findViewById(R.id.rlPrivacySetting).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The privacy and video rows open the same activity and differ only in title and
        // SETTING_TYPE.
        CommonSimpleSettingActivity.startActivity(SettingActivity.this, getString(R.string.privacy_setting), CommonSimpleSettingActivity.SETTING_TYPE.SETTING_PRIVACY);
      }
    });
    //视频设置
    findViewById(R.id.rlPlayVideoSetting).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonSimpleSettingActivity.startActivity(SettingActivity.this, getString(R.string.video_play_setting), CommonSimpleSettingActivity.SETTING_TYPE.SETTING_VIDEO);
      }
    });
    //常用信息
    findViewById(R.id.rlCommonInfo).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PersonalInfoManagerActivity.startActivity(SettingActivity.this);
      }
    });
    //意见反馈
    findViewById(R.id.rlIdeaFeedback).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonQuestionActivity.startActivity(SettingActivity.this);
      }
    });
    //给我们评分
    findViewById(R.id.rlOptionWe).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityUtil.startAppMarketActivity(SettingActivity.this);
      }
    });
    findViewById(R.id.rlShareQyer).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the share panel built in initJoyShare during initData.
        mJoyShare.show();
      }
    });
    findViewById(R.id.rlVIPSpace).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SignWebViewActivity.startActivity(SettingActivity.this, "https://m.travelapp.example/store/userprivilege", "会员中心");
      }
    });
    // The size is read once here. After a clear, the label is changed directly in onPostExecute.
    mTvCacheSize.setText(QaStorageUtil.getCacheSize());
    findViewById(R.id.rlClearCache).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            clearImageCache();
          } else {
            // Request code 101 is matched in onRequestPermissionsResult. Granting the permission
            // does not start the clear; the user has to tap the row again.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
          }
        } else {
          clearImageCache();
        }
      }
    });
    //设置开发者模式
    tvAbout.setOnClickListener(new View.OnClickListener() {
      // Holds the uptimes of the last four taps, oldest first.
      long[] mHints = new long[4];//一共要点击四次

      @Override
      public void onClick(View v) {
        // Shifts out the oldest time so the newest can go in the last slot. Example: taps at 1000,
        // 1100, 1200 and 1300 ms give [1000,1100,1200,1300]; 1300 − 1000 = 300 ≤ 500, so the entry
        // is shown. Until four taps are recorded, mHints[0] is still 0 and the difference is the
        // whole uptime.
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);//全部左移
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHints[0] <= 500) {
          //显示开发者模式入口
          ViewUtil.showView(mRlDevelop);
          showToast("已打开开发模式");
        }
      }
    });
    /**
     * 开发者模式
     */
    mRlDevelop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DebugActivity.startActivity(SettingActivity.this);
      }
    });
    // The format arguments are the app name, the version name and the current year.
    String strCopyright = getString(R.string.copyright, getString(R.string.app_name)
      , AppInfoUtil.getVersionName(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    if (LogMgr.isDebug()) {
      LogMgr.w("----------" + strCopyright);
    }
    mTvVersion.setText(strCopyright);
  }

  /**
   * Returns true when logged in. Otherwise it opens LoginActivity and returns false, so callers
   * skip their own navigation.
   */
  private boolean isLoginState() {
    if (QaApplication.getUserManager().isLogin()) {
      return true;
    } else {
      LoginActivity.startActivity(SettingActivity.this);
      return false;
    }
  }

  private void initJoyShare() {
    mJoyShare = new JoyShare(this);
    mJoyShare.setData(getShareItems());
    // Every item tap is forwarded to onShareItemClick.
    mJoyShare.setOnItemClickListener((position, itemView, share) -> onShareItemClick(position, itemView, share));
  }

  public List<ShareItem> getShareItems() {
    return mJoyShare.getDefaultItems();
  }

  /**
   * Closes the panel first. Only items with a mDefault value start QaShareDialog and return true;
   * others return false.
   */
  public boolean onShareItemClick(int position, View itemView, ShareItem shareItem) {
    mJoyShare.dismiss();
    if (null != shareItem.mDefault) {
      QaShareDialog.share(this, shareItem.mDefault, new App2ShareInfo());
      return true;
    }
    return false;
  }

  /**
   * Creates the dialog on first call and avoids showing it twice.
   */
  private void showClearImgCacheProgress() {
    if (mClearImgCacheProgressDialog == null) {
      mClearImgCacheProgressDialog = new QaTextProgressDialog(this);
      mClearImgCacheProgressDialog.setContentText(R.string.donging_clear_img_cache);
    }
    if (!mClearImgCacheProgressDialog.isShowing()) {
      mClearImgCacheProgressDialog.show();
    }
  }

  private void dismissClearImgCacheProgress() {
    if (mClearImgCacheProgressDialog != null && mClearImgCacheProgressDialog.isShowing()) {
      mClearImgCacheProgressDialog.dismiss();
    }
  }

  /**
   * After confirmation, this clears the whole app cache through QaStorageUtil.clearAppCache,
   * running the work in an AsyncTask with a progress dialog.
   */
  private void clearImageCache() {
    if (mClearCacheConfirmDialog == null) {
      mClearCacheConfirmDialog = QaDialogUtil.getConfirmDialog(this, R.string.confirm_clear_cache, new QaBaseDialog.OnViewClickListener() {
        @Override
        public void onViewClick(QaBaseDialog dialog, View view) {
          dialog.dismiss();
          //清除应用缓存
          new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
              showClearImgCacheProgress();
            }

            @Override
            protected String doInBackground(Void... params) {
              QaStorageUtil.clearAppCache();
              // Holds the background step for one second so the progress dialog stays up at least
              // that long.
              SystemClock.sleep(1000);
              return QaStorageUtil.getCacheSize();
            }

            @Override
            protected void onPostExecute(String sizeCache) {
              // The size returned by doInBackground is not used; the label is set to a fixed 0KB.
              mTvCacheSize.setText("0KB");
              dismissClearImgCacheProgress();
              showToast(R.string.toast_img_cache_clear_success);
            }
          }.execute();
        }
      });
    }
    if (mClearCacheConfirmDialog != null && !mClearCacheConfirmDialog.isShowing()) {
      mClearCacheConfirmDialog.show();
    }
  }

  private void invalidteUserInfoView() {
    User user = QaApplication.getUserManager().getUser();
    // When logged out, the avatar image is left as it was; only the two views' visibility changes.
    if (user.isLogin()) {
      mLlLogout.setVisibility(View.VISIBLE);
      mAivUserAvatar.setImageURI(user.getAvatar());
      mTvLogin.setVisibility(View.INVISIBLE);
    } else {
      mLlLogout.setVisibility(View.INVISIBLE);
      mTvLogin.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Warns when the first result is a denial, or when the permissions array is empty or starts
    // with another permission.
    if (requestCode == 101) {
      if (permissions.length > 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          showToast("请在权限设置中打开存储空间权限");
        }
      } else {
        showToast("请在权限设置中打开存储空间权限");
      }
    }
  }

  /**
   * Starts the screen from the given activity with no extras.
   */
  public static void startActivity(Activity context) {
    Intent intent = new Intent(context, SettingActivity.class);
    context.startActivity(intent);
  }

}
