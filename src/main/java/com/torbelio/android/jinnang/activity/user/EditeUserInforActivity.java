/*
 * Shows the signed-in user's profile and lets each row change one field. The QaHttpFrameVActivity
 * base runs getRequest to fetch the profile and hands the result to invalidateContent, which
 * stores it and fills the views. Gender, birthday and city changes go through
 * executeChangeUserInfoRequest, which posts one key and value, then stores, broadcasts and redraws
 * the returned profile. Name and bio are edited in EditActivity and come back through
 * onActivityResult. A picked photo goes to the avatar editor and is then uploaded as bytes. The
 * needReload flag decides whether onResume fetches the profile again, and the "isTogether" mode
 * marks missing fields and logs analytics on each row tap.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.setting.CommonSimpleSettingActivity;
import com.torbelio.android.jinnang.bean.user.CityBean;
import com.torbelio.android.jinnang.bean.user.UserAvatarUpdate;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.DatePickerUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.UserGenderDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.QyerLoadingUtils;
import com.torbelio.android.order.utils.DealTimeUtil;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 功能描述: 编辑用户信息页
 * 
 */
public class EditeUserInforActivity extends QaHttpFrameVActivity<UserProfile> {

    @BindView(R.id.sdv_photo)
    FrescoImageView      sdvPhoto;
    @BindView(R.id.tv_city)
    TextView             tvCity;
    @BindView(R.id.tv_city_label)
    TextView             tvCityLabel;
    @BindView(R.id.ll_city)
    LinearLayout         llCity;
    @BindView(R.id.tv_gander)
    TextView             tvGander;
    @BindView(R.id.tv_gender_label)
    TextView             tvGenderLabel;
    @BindView(R.id.ll_gander)
    LinearLayout         llGander;
    @BindView(R.id.tv_infor)
    TextView             tvInfor;
    @BindView(R.id.tv_name)
    TextView             tvName;
    @BindView(R.id.ll_infor)
    LinearLayout         llInfor;
    @BindView(R.id.ll_name)
    LinearLayout         llName;
    /**
     * Shown only in the "isTogether" mode, by configViewForTogether.
     */
    @BindView(R.id.tvTip)
    TextView             tvTip;
    @BindView(R.id.tvBirthdayLabel)
    TextView             tvBirthdayLabel;
    @BindView(R.id.tvBirthday)
    TextView             tvBirthday;
    @BindView(R.id.llBirthday)
    LinearLayout         llBirthday;
    @BindView(R.id.tvNameLabel)
    TextView             tvNameLabel;

    @BindView(R.id.tvAgeSetting)
    TextView             tvAgeSetting;
    @BindView(R.id.llAgeSetting)
    LinearLayout         llAgeSetting;

    /**
     * Created lazily on the first birthday tap and reused after that.
     */
    private DatePickerUtil mDatePicker;
    /**
     * Latest profile from the load or from a field change. It stays null until the first load
     * succeeds; until then the gender and name rows do nothing.
     */
    private UserProfile    userProfile;
    /**
     * Set after a successful avatar upload, so the next invalidateInfoViews shows the local
     * EditPhotoUrl image instead of the profile's avatar URL. That call then clears both this flag
     * and EditPhotoUrl.
     */
    private boolean        isUpdatePhoto;
    private String         EditPhotoUrl;
    private boolean        isForUserTogether;
    /**
     * Cleared before any editor or picker opens, so coming back does not refetch and redraw over
     * the screen. Once cleared it stays false until the age-setting row sets it again.
     */
    private boolean        needReload = true; // 页面onResume 的时候是否需要重新加载数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_edit_infor);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume also fetches, because needReload starts as true.
        if (needReload) {
            launchRefreshOnly();
        }
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The flag comes from startActivityForUserTogether; a plain startActivity leaves it
            // false.
            isForUserTogether = getIntent().getBooleanExtra("isTogether", false);
        }
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected boolean invalidateContent(UserProfile result) {
        if (result != null) {
            userProfile = result;
            invalidateInfoViews(userProfile);
            return true;
        }
        return false;
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("编辑资料");
        getTitleView().setElevation(
                        DensityUtil.dip2px(this, 4));
    }

    private void invalidateInfoViews(UserProfile profile) {
        if (profile == null) {
            return;
        }
        // A just-uploaded avatar is shown from its local path once, because the profile being
        // redrawn may still carry the old avatar URL.
        if (TextUtil.isNotEmpty(EditPhotoUrl) && isUpdatePhoto) {
            sdvPhoto.setImageURI(EditPhotoUrl);
            isUpdatePhoto = false;
            EditPhotoUrl = "";
        } else {
            sdvPhoto.setImageURI(profile.getAvatar());
        }
        // Empty city and birthday get fixed placeholder texts instead of blank labels.
        tvCity.setText(TextUtil.isEmpty(profile.getCity()) ? "设置" : profile.getCity());
        tvGander.setText(profile.getGenderStr());
        tvBirthday.setText(TextUtil.isEmpty(profile.getBirthday()) ? "保密" : profile.getBirthday());
        tvAgeSetting.setText(profile.getAgePrivacy());
        tvName.setText(profile.getUsername());
        tvInfor.setText(profile.getBio());
        // An empty bio shows the qy_personal_info string. The bio row passes this displayed text
        // to EditActivity, which recognizes it and clears it back to empty.
        if (TextUtil.isEmpty(profile.getBio())) {
            tvInfor.setText(getResources().getString(R.string.qy_personal_info));
        }
        // Runs after the normal texts are set, so its "need to set" texts override the
        // placeholders.
        if (isForUserTogether) {
            configViewForTogether(profile);
        }
    }

    /**
     * 结伴引导完善个人资料相关
     * 
     * @param profile
     */
    private void configViewForTogether(UserProfile profile) {
        ViewUtil.showView(tvTip);
        String userName = profile.getUsername();
        // A username that is empty or begins with "user_" is treated as not yet set here.
        if (TextUtil.isEmpty(userName) || userName.startsWith("user_")) {
            tvName.setText("需设置");
        }
        if (TextUtil.isEmpty(profile.getBirthday())) {
            tvBirthday.setText("需设置");
        }
        if (TextUtil.isEmpty(profile.getCity())) {
            tvCity.setText("需设置");
        }
    }

    /**
     * needReload is cleared before the null check, so it is cleared even when no dialog opens.
     * Male, female and secret send the gender codes "1", "2" and "3".
     */
    private void showEditUserGenderDialog() {
        needReload = false;
        if (userProfile == null) {
            return;
        }
        QaDialogUtil.getUserGenderDialog(this, userProfile.getGender(), new UserGenderDialog.OnGenderSelectedDialogItemClickListener() {

            @Override
            public void onMaleItemClick(UserGenderDialog dialog) {
                executeChangeUserInfoRequest("gender", "1");
                dialog.dismiss();
            }

            @Override
            public void onFemaleItemClick(UserGenderDialog dialog) {
                executeChangeUserInfoRequest("gender", "2");
                dialog.dismiss();
            }

            @Override
            public void onSecretItemClick(UserGenderDialog dialog) {
                executeChangeUserInfoRequest("gender", "3");
                dialog.dismiss();
            }

        }).show();
    }

    private void showEditUserBirthdayDialog() {
        if (mDatePicker == null) {
            initDatePicker();
        }
        if (!isFinishing()) {
            // The picker is given the birthday row's current text, which may be a placeholder
            // rather than a date.
            mDatePicker.show(tvBirthday.getText().toString());
        }
    }

    private void initDatePicker() {
        if (mDatePicker == null) {
            mDatePicker = new DatePickerUtil(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // DatePicker months are zero-based, so March arrives as month 2 and is passed
                    // on as 3.
                    executeChangeUserInfoRequest("birthday", DealTimeUtil.getDateText(year, month + 1, day, 1));
                    mDatePicker.cancel();
                }
            }, true);
            // The neutral button posts an empty birthday, which clears the stored value.
            mDatePicker.getDatePickerDialog().setButton(DialogInterface.BUTTON_NEUTRAL, "保密", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    executeChangeUserInfoRequest("birthday", "");
                }
            });
            // Sets the earliest selectable date. The value is negative epoch milliseconds, so
            // dates before 1970 can be picked.
            mDatePicker.getDatePicker().setMinDate(-1609488000000L);
        }
    }

    /**
     * Posts one profile field. The loading view appears on subscribe and is removed on success and
     * on the Throwable path, and JoyError failures go to onHttpFailed. A null profile in the
     * response leaves the screen unchanged.
     */
    private void executeChangeUserInfoRequest(String key, String value) {
        needReload = false;
        String token = QaApplication.getUserManager().getUserToken();
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_USER_EDIT, UserProfile.class, UserHtpUtil.postUserInforParams(key, value, token), UserHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {

            @Override
            public void call() {
                QyerLoadingUtils.showLoadingView(EditeUserInforActivity.this);
            }
        }).subscribe(new Action1<UserProfile>() {

            @Override
            public void call(UserProfile userProfile) {
                QyerLoadingUtils.removeLoadingView(EditeUserInforActivity.this);
                if (userProfile != null) {
                    EditeUserInforActivity.this.userProfile = userProfile;
                    sendUserProfileChangeBroadcast(EditeUserInforActivity.this.userProfile);
                    invalidateInfoViews(EditeUserInforActivity.this.userProfile);
                }
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable throwable) {
                QyerLoadingUtils.removeLoadingView(EditeUserInforActivity.this);
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                onHttpFailed(error);
            }
        });
    }

    /**
     * 发送修改个人资料的广播
     * 
     * @param profile
     */
    private void sendUserProfileChangeBroadcast(UserProfile profile) {
        Intent intent = new Intent();
        intent.setAction("android.intent.qa.action.user.profilechange");
        intent.putExtra("user_profile", profile);
        sendBroadcast(intent);
    }

    @OnClick({ R.id.sdv_photo, R.id.ll_city, R.id.ll_gander, R.id.ll_name, R.id.ll_infor, R.id.llBirthday, R.id.llAgeSetting })
    public void onClick(View v) {

        // In the "isTogether" mode, each tap on any bound row logs the same analytics event first.
        if (isForUserTogether) {
            umeng();
        }

        switch (v.getId()) {
            case R.id.sdv_photo:
                needReload = false;
                // Request code 8; the picked path returns through onActivityAvatarResult.
                PhotoAlbumPickActivity.startSinglePhotoPick(this, false, 8);

                break;

            case R.id.ll_city:
                needReload = false;
                // Request code 24; the picked city or a delete flag comes back through
                // onActivityCityResult.
                UserSelectCityActivity.startActivityForResult(this, 24, true);
                break;

            case R.id.ll_gander:
                showEditUserGenderDialog();
                break;

            case R.id.ll_name:
                if (userProfile == null) {
                    break;
                }
                needReload = false;
                // Uses userProfile, so nothing opens until the profile has been loaded. The name
                // is capped at 16 characters.
                EditActivity.startActivityByInfor(EditeUserInforActivity.this, "用户昵称", "username", userProfile.getUsername(), 16, 40);
                break;

            case R.id.ll_infor:
                needReload = false;
                // Passes the displayed bio text, which may be the placeholder, with a 50-character
                // cap and request code 32.
                EditActivity.startActivityByInfor(EditeUserInforActivity.this, "个人简介", "bio", tvInfor.getText().toString(), 50, 32);
                break;

            case R.id.llBirthday:
                showEditUserBirthdayDialog();
                break;

            case R.id.llAgeSetting:
                // No result for this screen is handled in onActivityResult, so setting the flag
                // makes onResume refetch the profile and show any age-privacy change.
                needReload = true;
                Bundle bundle = new Bundle();
                bundle.putParcelable("userProfile", userProfile);
                CommonSimpleSettingActivity.startActivity(EditeUserInforActivity.this, getString(R.string.age_privacy), CommonSimpleSettingActivity.SETTING_TYPE.SETTING_AGE, bundle);
                break;
        }
    }

    private void umeng() {
        onUmengEvent("mytoge_super_improve_set");// 友盟统计
        QyerAgent.onQyEvent("mytoge_super_improve_set");
    }

    @Override
    protected Request<UserProfile> getRequest() {
        // The profile is fetched with the current user's id and token from the user manager.
        String user_id = QaApplication.getUserManager().getUserId();
        String token = QaApplication.getUserManager().getUserToken();
        return QyerReqFactory.newGet(HttpApi.URL_USER_PROFILE, UserProfile.class, UserHtpUtil.getUserProfileWo(user_id, token));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8) {
            // photo picked
            onActivityAvatarResult(data);

        } else if (requestCode == 16) {
            // avatar edited
            onActivityAvatarEditResult(resultCode, data);

        } else if (requestCode == 24) {
            // city selected
            onActivityCityResult(resultCode, data);

        } else if (requestCode == 32) {
            // bio edited
            onActivityUserInfoResult(resultCode, data);
        } else if (requestCode == 40) {
            // username edited
            onActivityUserInfoResult(resultCode, data);
        }
    }

    private void onActivityUserInfoResult(int resultCode, Intent data) {
        // Only the name and bio texts are updated. The returned profile is held in a local
        // variable, so the field userProfile keeps its earlier value.
        if (resultCode == RESULT_OK && data != null) {
            UserProfile userProfile = data.getExtras().getParcelable("user_profile");
            if (userProfile != null) {
                tvName.setText(userProfile.getUsername());
                tvInfor.setText(userProfile.getBio());
            }
        }
    }

    private void onActivityCityResult(int resultCode, Intent data) {
        // A selected city posts its cnname and a delete flag posts an empty city. If both are
        // present, both requests are sent in that order.
        if (resultCode == RESULT_OK && data != null) {
            CityBean selectCity = data.getExtras().getParcelable("city");
            boolean isDelete = data.getExtras().getBoolean("isDelete");
            if (selectCity != null) {
                executeChangeUserInfoRequest("city", selectCity.getCnname());
            }
            if (isDelete) {
                executeChangeUserInfoRequest("city", "");
            }
        }
    }

    private void onActivityAvatarEditResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // The edited avatar's local path. It is read back after a successful upload to update
            // the user manager and the image.
            EditPhotoUrl = data.getStringExtra("userAvatar");
            if (EditPhotoUrl == null) {
                return;
            }
            // With no network the upload is skipped and a toast is shown; nothing is posted.
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.toast_common_no_network);
                return;
            }
            needReload = false;
            // Uploads the image bytes loaded from EditPhotoUrl with the user's token, as task id
            // 1.
            executeHttpTask(1, UserHtpUtil.getUserUpdateAvatar(QaApplication.getUserManager().getUserToken(), ImageUtil.loadBitmapByteArray(EditPhotoUrl)), new QyerJsonListener<UserAvatarUpdate>(UserAvatarUpdate.class) {

                @Override
                public void onTaskPre() {
                    QyerLoadingUtils.showLoadingView(EditeUserInforActivity.this);
                    showToast(R.string.toast_avatar_update_start);
                }

                @Override
                public void onTaskResult(UserAvatarUpdate result) {
                    QyerLoadingUtils.removeLoadingView(EditeUserInforActivity.this);
                    // The success UI is applied only when the loaded profile belongs to the
                    // signed-in user. Otherwise the loading view goes away with no other change.
                    if (userProfile != null && userProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())) {
                        isUpdatePhoto = true;
                        if (EditPhotoUrl != null) {
                            QaApplication.getUserManager().updateUserAvatar(EditPhotoUrl);
                            sdvPhoto.setImageURI(EditPhotoUrl);
                        }
                        sendUserProfileChangeBroadcast(userProfile);
                        showToast(R.string.toast_avatar_update_success);
                    }
                }

                @Override
                public void onTaskFailed(int statusCode, String responseString) {
                    QyerLoadingUtils.removeLoadingView(EditeUserInforActivity.this);
                    showToast(R.string.toast_avatar_update_failed);
                }
            });

        }
    }

    private void onActivityAvatarResult(Intent data) {
        // An empty path, such as after a cancelled pick, stops here. Otherwise the image opens in
        // the avatar editor with request code 16.
        String singleImagePath = QaIntentUtil.parseSingleImagePathFromPhotoPickerIntent(data);
        if (TextUtil.isEmpty(singleImagePath)) {
            return;
        }
        UserAvatarEditActivity.startActivityForResult(EditeUserInforActivity.this, singleImagePath, 16);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, EditeUserInforActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen in the "isTogether" mode, which shows the tip, marks unset fields and logs
     * analytics on row taps.
     */
    public static void startActivityForUserTogether(Activity activity) {
        Intent intent = new Intent(activity, EditeUserInforActivity.class);
        intent.putExtra("isTogether", true);
        activity.startActivity(intent);
    }

}
