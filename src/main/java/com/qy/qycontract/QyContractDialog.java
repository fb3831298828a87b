/*
 * Shows a one-time consent dialog with clickable agreement links and remembers acceptance in
 * private SharedPreferences. A Builder collects the title, button texts, optional content, the
 * privacy link and an EventListener, then constructs the dialog, which inflates its layout, fills
 * the views and wires the two buttons. Tapping agree writes 2 under a key made from the static
 * contract version and reports onConfirm. Tapping disagree reports onCancel, and both buttons
 * dismiss the dialog. Before displaying, show() reads that key and, when acceptance is already
 * stored, skips the dialog and calls onConfirm directly.
 */
package com.qy.qycontract;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.SpannableStringUtils;

public class QyContractDialog extends Dialog {

    /**
     * Serves as the SharedPreferences file name, so the instance field sp and the static isAgree
     * read and write the same store.
     */
    private static final String TAG = "QYCONTRACTDIALOG";
    private Builder mBuilder;
    private TextView title;
    private TextView content;
    private TextView disagreeTv;
    private TextView agreeTv;
    private SharedPreferences sp;

    /**
     * Builder-based constructor; the dialog shows and reacts to taps correctly only through this
     * path, because it is the one that sets mBuilder and sp.
     */
    public QyContractDialog(Context context, Builder builder) {
        super(context);
        this.mBuilder = builder;
        sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // The back key cannot cancel, so the user leaves through the agree or disagree handlers.
        setCancelable(false);
        setContentView(R.layout.qyc_contract_layout);
        if (getWindow() != null) {
            // Clears the default window background so only the inflated layout draws.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initView(builder);
        initListener();
    }

    private void initView(final Builder builder) {
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        agreeTv = findViewById(R.id.agreeTv);
        disagreeTv = findViewById(R.id.disagreeTv);
        // Default text is built only when the caller supplied no content, and it is stored back
        // into the builder, so a reused builder keeps it. It holds three pairs of links: the
        // user-agreement span always opens a fixed address, and the privacy span opens
        // builder.clientPrivacyUrl.
        if (TextUtils.isEmpty(builder.content))
            builder.content = new SpannableStringUtils.Builder(getContext())
                    .append("非常感谢您信任及使用乐行的产品和服务！\n根据国家相关法律法规及最新的监管要求，我们更新了，")
                    .append("《乐行网用户协议》").setForegroundColor(Color.RED).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // With no listener set, tapping the link does nothing.
                            if (builder.eventListener != null)
                                builder.eventListener.onClickContract("http://static.example/open/mobile/user/user_agreement.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Runs after super, so this color replaces the link color the base
                            // span applies while keeping the rest of its drawing state.
                            ds.setColor(Color.parseColor("#628FEA"));
                        }
                    }).append("和").append("《乐行网隐私政策》").setForegroundColor(Color.RED).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (builder.eventListener != null)
                                builder.eventListener.onClickContract(builder.clientPrivacyUrl);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#628FEA"));
                        }
                    }).append("在此向您说明如下：\n\n" +
                            "1、\t为了更好的向您提供浏览目的地，查看行程攻略、发布游记、购买旅游产品、制定行程、注册认证等相关服务，" +
                            "我们会根据您使用的服务的需要想您收集必要的用户信息，包括但不限于账户信息、" +
                            "出行信息、交易信息等。\n2、\t乐行深知个人信息对您的重要性，我们会采取业界先进的安全措施保护您的信息安全。" +
                            "未经您的同意我们不会对外提供您的相关信息。\n3、\t您可以浏览、修改或删除您的个人信息，乐行届时也会为您提供账户注销及投诉渠道。\n" +
                            "4、\t你可阅读")
                    .append("《乐行网用户协议》").setForegroundColor(Color.RED).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (builder.eventListener != null)
                                builder.eventListener.onClickContract("http://static.example/open/mobile/user/user_agreement.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#628FEA"));
                        }
                    }).append("和").append("《乐行网隐私政策》").setForegroundColor(Color.RED).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (builder.eventListener != null)
                                builder.eventListener.onClickContract(builder.clientPrivacyUrl);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#628FEA"));
                        }
                    }).append("了解详细信息。并可在“我-设置-常见问题及意见反馈”中再次查看。\n\n" +
                            "如您同意").append("《乐行网用户协议》").setForegroundColor(Color.RED).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (builder.eventListener != null)
                                builder.eventListener.onClickContract("http://static.example/open/mobile/user/user_agreement.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#628FEA"));
                        }

                    }).append("和").append("《乐行网隐私政策》").setForegroundColor(Color.RED).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (builder.eventListener != null)
                                builder.eventListener.onClickContract(builder.clientPrivacyUrl);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#628FEA"));
                        }
                    }).append("，请点击“同意”并开始使用为我们的产品和服务，我们将尽全力保障您的合法权益；" +
                            "若您点击“不同意”将可能导致无法继续使用乐行的产品及服务。")
                    .create();
        // Without this movement method the ClickableSpans in the content would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        title.setText(builder.title);
        content.setText(builder.content);
        agreeTv.setText(builder.agreeTxt);
        disagreeTv.setText(builder.disagreeTxt);
    }

    private void initListener() {
        disagreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.eventListener != null)
                    mBuilder.eventListener.onCancel();
                // hide() is overridden to dismiss, so the dialog is removed rather than only
                // hidden.
                hide();
            }
        });

        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 is agree
                sp.edit().putInt(Builder.contractVersion + "", 2).apply();
                if (mBuilder.eventListener != null)
                    mBuilder.eventListener.onConfirm();
                hide();
            }
        });
    }

    @Override
    public void show() {
        // Any stored value of 1 or more counts as accepted; only the agree button writes a value
        // (2), so a fresh install reads the default 0 and the dialog shows. Moving to version 3
        // reads key "3", which starts at 0, so the dialog appears again.
        if (sp.getInt(Builder.contractVersion + "", 0) >= 1) {
            if (mBuilder.eventListener != null) mBuilder.eventListener.onConfirm();
            return;
        }
        super.show();
    }

    @Override
    public void hide() {
        // Routes both button handlers to a full dismiss.
        dismiss();
    }

    private int getVersionCode() {
        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 1;
        }
    }

    public QyContractDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected QyContractDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static String APP_PLAN = "plan";

    /**
     * Reads the same key as show() without needing a dialog instance. It returns true only for a
     * stored value above 1, which the agree button's 2 satisfies. If reading preferences throws, i
     * keeps its starting value 1 and the result is false.
     */
    public static boolean isAgree(Context context) {
        int i = 1;
        // 2 is agree
        try {
            i = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
                    .getInt(Builder.contractVersion + "", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i > 1;
    }

    /**
     * Changes the static version shared by every dialog and by isAgree; call it before showing or
     * checking, or the old key is used.
     */
    public static void setContractVersion(int contractVersion) {
        Builder.contractVersion = contractVersion;
    }

    public static class Builder {
        /**
         * Static, so one version applies process-wide, and its text form is the preference key.
         */
        private static int contractVersion = 1;
        private Context context;
        private String title = "温馨提示";
        /**
         * Left null means the dialog builds its own default text with links.
         */
        private SpannableStringBuilder content;
        private String disagreeTxt = "不同意";
        private String agreeTxt = "同意";
        private boolean canceledOnTouchOutside;
        private EventListener eventListener;
        /**
         * Used by every privacy-policy link in the default text; custom content passed through
         * setContent does not use it.
         */
        private String clientPrivacyUrl = "http://static.example/open/mobile/user/privacy_agreement.html";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(SpannableStringBuilder content) {
            this.content = content;
            return this;
        }

        public Builder setDisagreeTxt(String disagreeTxt) {
            this.disagreeTxt = disagreeTxt;
            return this;
        }

        public Builder setAgreeTxt(String agreeTxt) {
            this.agreeTxt = agreeTxt;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }


        public Builder setClientPrivacyUrl(String clientPrivacyUrl) {
            this.clientPrivacyUrl = clientPrivacyUrl;
            return this;
        }

        /**
         * Unlike show(), this skips the null-context check, and the caller decides when to call
         * show().
         */
        public QyContractDialog build() {
            return new QyContractDialog(context, this);
        }

        public QyContractDialog show() {
            check();
            QyContractDialog qyContractDialog = new QyContractDialog(context, this);
            // Calling show() may end without displaying anything and call onConfirm at once when
            // acceptance is stored, yet the dialog instance is still returned.
            qyContractDialog.show();
            return qyContractDialog;
        }

        private void check() {
            // Fails fast before the dialog constructor would use a null context.
            if (context == null)
                throw new IllegalStateException("context is null, please make sure that ");
        }


    }

    /**
     * Callbacks for the dialog: onClickContract receives the tapped link's URL. onCancel follows
     * disagree. onConfirm follows agree, or follows show() when acceptance was already stored.
     */
    public interface EventListener {
        void onClickContract(String url);

        void onCancel();

        void onConfirm();
    }
}
