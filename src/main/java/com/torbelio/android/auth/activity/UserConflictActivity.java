/*
 * Handles a third-party sign-in whose phone number is already registered: the user picks which
 * existing account to link, and the screen then logs in with the phone, the SMS code, the
 * third-party data and the chosen account's uid. startActivity packs the conflict User, SNSBean,
 * mobile and code as extras, and initData reads them back. initTitleView builds up to two
 * selectable rows, one for the phone account and one for the third-party account. Tapping a row
 * stores its ConflictBean in currentSelect, which the link button and the confirmation dialog both
 * depend on before setRelative runs. A successful login stores the user, closes the login pages
 * and opens WelcomeActivity, and a LoginDoneEvent also closes the screen.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.ConflictBean;
import com.torbelio.android.auth.bean.Oauth;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.manager.ThirdAccountListener;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.util.LoginAuthUtil;
import com.torbelio.android.auth.util.QyerAgent;
import com.torbelio.android.auth.view.dialog.QaBaseDialog;
import com.torbelio.android.auth.view.dialog.SetConflictDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title:三方登录 - 账号冲突处理页面（合并用户）
 */
public class UserConflictActivity extends BaseAccountActivity {
    /**
     * Conflict data from the "bean" extra: getUsers() holds the existing phone and third-party
     * accounts, and getOauth() holds the third-party profile used to label the rows.
     */
    private User snsBean;
    private SNSBean thirdBean;
    private TextView tvTextConflict;
    private TextView tvHelp;
    private LinearLayout llAdd;
    private Button mBtRelative;
    /**
     * Account picked by the user; it stays null until a row is tapped, and setRelative refuses to
     * continue while it is null.
     */
    private ConflictBean currentSelect;
    private SetConflictDialog dialog;
    /**
     * Phone string expected as country code, a dash and the number; it is sent to the login
     * request unchanged.
     */
    private String mobile;
    private String code;
    /**
     * The number part of mobile after its first dash, shown in the conflict text and in the
     * third-party row; it stays null when mobile has no dash.
     */
    private String showMobile;
    private TextView tvLoginByPhone;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_third_conflict_phone);
    }

    @Override protected void initData() {
        super.initData();
        snsBean = (User) getIntent().getSerializableExtra("bean");
        thirdBean = (SNSBean) getIntent().getSerializableExtra("snsBean");
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        // The dialog is created here so that initTitleView can attach its click listener.
        dialog = new SetConflictDialog(this);
    }

    @Override protected void initTitleView() {
        super.initTitleView();
        addTitleBackView(R.drawable.qyauth_ic_back_black);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getToolbar().setElevation(0);
        }

        tvTextConflict = (TextView) findViewById(R.id.tvTextConflict);
        tvHelp = (TextView) findViewById(R.id.tvHelp);
        SpannableString spStr = new SpannableString("遇见问题？点击留言反馈");
        // Colors characters 7 to 10, the last four of the 11-character prompt, in green; the end
        // index is exclusive.
        spStr.setSpan(new ForegroundColorSpan(tvHelp.getResources().getColor(R.color.green_text)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setText(spStr);
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                QyerAgent.onQyEvent("login_oauth_feedback");
                // Feedback opens only when a URL listener is set on AuthInfoConfig; otherwise the
                // tap only logs the event.
                if (AuthInfoConfig.getInstance().urlListener != null) {
                    AuthInfoConfig.getInstance().urlListener.onOpenFeedBack(UserConflictActivity.this);
                }
            }
        });

        if (mobile != null && mobile.contains("-")) {
            // For example, "86-12345" gives "12345"; only the first dash is used for the split.
            showMobile = mobile.substring(mobile.indexOf("-") + 1);
        }
        tvTextConflict.setText("检测到" + showMobile + "已注册穷游帐号，请选择账号关联方式");
        llAdd = (LinearLayout) findViewById(R.id.llAdd);
        mBtRelative = (Button) findViewById(R.id.mBtRelative);
        tvLoginByPhone = (TextView) findViewById(R.id.tvLoginByPhone);
        tvLoginByPhone.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                QyerAgent.onQyEvent("login_oauth_tellogin");
                // Opens the phone login page on top of this screen without finishing it.
                Intent intent = new Intent(UserConflictActivity.this, LoginFragmentActivity.class);
                startActivity(intent);
            }
        });
        dialog.setOnViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                // Only the OK button goes on to link the account; any other view in the dialog
                // just closes it.
                if (view.getId() == R.id.tvOK) {
                    qaBaseDialog.dismiss();
                    setRelative();
                } else {
                    qaBaseDialog.dismiss();
                }
            }
        });
        mBtRelative.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The confirmation dialog appears only when the selected account's getZ() reports
                // orders above zero. With no selection or no such data, setRelative runs at once,
                // and it shows the select-an-account toast if nothing is picked.
                if (currentSelect != null && currentSelect.getZ() != null && currentSelect.getZ().getOrders() > 0) {
                    dialog.show();
                } else {
                    setRelative();
                }
            }
        });
        // A row is skipped when its account is null, so the list can hold zero, one or two rows.
        if (snsBean != null) { //初始化view 第一行为 手机号，第二行为第三方
            if (snsBean.getUsers() != null) {
                if (snsBean.getUsers().getPhone() != null) {//手机号存在账号
                    // Both rows get the same third-party Oauth so either one can show the platform
                    // name; the int picks the row layout variant.
                    llAdd.addView(createSubItemView(snsBean.getUsers().getPhone(), 1, snsBean.getOauth()));
                }
                if (snsBean.getUsers().getOauth() != null) { // 第三方登录已有账号
                    llAdd.addView(createSubItemView(snsBean.getUsers().getOauth(), 2, snsBean.getOauth()));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(LoginDoneEvent event) {//处理登录完成事件
        finish();
    }


    public void setRelative() {
        if (currentSelect != null) {
            String uid = currentSelect.getUid();
            QyerAgent.onQyEvent("login_oauth_yesbutton");
            // Sends the picked account's uid along with the mobile, SMS code and third-party data
            // received in the intent.
            QyerUserManager.getInstance(this).loginBySmsCodeByThird(mobile, code, thirdBean, uid, new ThirdAccountListener() {
                @Override public void onThirdAccountTaskPre() {
                    LoadingUtil.show(UserConflictActivity.this);
                }

                @Override public void onThirdAccountTaskSuccess(Object obj) {
                    LoadingUtil.hide();
                    User user = (User) obj;
                    // Only a result with a non-empty uid completes the login; otherwise the
                    // loading indicator is hidden and the screen stays as it is.
                    if (TextUtil.isNotEmpty(user.getUid())) {
                        ToastUtil.show("登录成功");
                        // The greeting depends on isNewuid: a new account gets the generic
                        // welcome, and an existing one gets a greeting with its username.
                        String title = user.isNewuid() ? "Hi，穷游er\n一起开启新旅程" : "Hi，" + user.getUsername() + "\n继续旅程吧";
                        QyerUserManager.getInstance(UserConflictActivity.this).setUser(user);
                        QyerUserManager.getInstance(UserConflictActivity.this).loginIn();
                        LoginAuthUtil.getInstance().quitLoginPage();
                        WelcomeActivity.startActivity(UserConflictActivity.this, title);
                        finish();
                    }
                }

                @Override public void onThirdAccountTaskFailed(String msg, int errorCode, User user) {
                    LoadingUtil.hide();
                    ToastUtil.show(msg);
                }

            });
        } else {
            ToastUtil.show("请选择需要关联得账号");
        }

    }

    //创建一条item数据
    private View createSubItemView(final ConflictBean data, int type, Oauth oauth) {
        View item = getItemView(data, type, oauth);
        item.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Keeps a single selection: every row in llAdd is cleared before the tapped one is
                // marked, and currentSelect takes the tapped row's data.
                for (int i = 0; i < llAdd.getChildCount(); i++) {
                    llAdd.getChildAt(i).setSelected(false);
                }
                view.setSelected(true);
                currentSelect = data;
            }
        });
        return item;
    }

    /**
     * 创建一条数据
     *
     * @param data 已存在账号的信息
     * @param type 判断是 已存在账号为第三方登录 还是手机
     * @param than 第三方登录信息对象，用于取出相应得第三方登录的名称
     */
    private View getItemView(ConflictBean data, int type, Oauth than) {
        // Inflated without a parent; the caller of createSubItemView adds it to llAdd.
        View view = getLayoutInflater().inflate(R.layout.view_conflict_item, null);
        FrescoImage ivPhoto = (FrescoImage) view.findViewById(R.id.ivPhoto);
        TextView tvName1 = (TextView) view.findViewById(R.id.tvName1);
        TextView tvT = (TextView) view.findViewById(R.id.tvT);
        TextView tvOauthLabel = (TextView) view.findViewById(R.id.tvOauthLabel);
        TextView tvOauthName = (TextView) view.findViewById(R.id.tvOauthName);
        TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
        Drawable drawable = null;
        String third = "";

        // Only weibo, qq and weixin get an icon and a platform name. Any other or missing type
        // leaves drawable null and third empty, so the label shows only its prefix and the row has
        // no end icon.
        if (than != null && TextUtil.isNotEmpty(than.getType()) && than.getType().equals("weibo")) {
            drawable = getResources().getDrawable(R.drawable.ic_user_group_weibo);
            third = "微博";
        } else if (than != null && TextUtil.isNotEmpty(than.getType()) && than.getType().equals("qq")) {
            drawable = getResources().getDrawable(R.drawable.ic_user_group_qq);
            third = "QQ";
        } else if (than != null && TextUtil.isNotEmpty(than.getType()) && than.getType().equals("weixin")) {
            drawable = getResources().getDrawable(R.drawable.ic_user_group_wx);
            third = "微信";
        }
        // Type 1 is the account found by phone: it shows the third-party nickname under the
        // authorize label, a phone icon and the tip. Type 2 is the account found by third party:
        // it shows the linked number and the platform icon, and hides the tip. Any other type
        // leaves these views as inflated.
        if (type == 1) {
            tvOauthLabel.setText("授权" + third);
            if (than != null && TextUtil.isNotEmpty(than.getNickname())) {
                tvOauthName.setText(than.getNickname());
            }

            tvName1.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_user_group_phone), null);
            ViewUtil.showView(tvTip);
        } else if (type == 2) {
            tvOauthLabel.setText("关联手机号");
            tvOauthName.setText(showMobile);
            tvName1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            ViewUtil.goneView(tvTip);
        }
        // Every row type fills these fields from the ConflictBean.
        tvName1.setSingleLine(true);
        tvName1.setText(data.getUsername());
        ivPhoto.setImageURI(data.getAvatar());
        tvT.setText(data.getGroup());

        return view;
    }

    /**
     * @param user     已经登录过服务器的用户对象（存在和服务器的TOKEN匹配）
     * @param snsBean  SDK三方登录的用户信息
     * @param mobile   需要已经登录过服务器的mobile信息
     * @param code     需要已经登录过服务器的验证码信息
     */
    public static void startActivity(Activity activity, User user, SNSBean snsBean, String mobile, String code) {
        Intent intent = new Intent(activity, UserConflictActivity.class);
        intent.putExtra("bean", user);
        intent.putExtra("mobile", mobile);
        intent.putExtra("snsBean", snsBean);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

}
