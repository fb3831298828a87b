/*
 * Shows a captcha image that reloads when tapped. Every constructor makes the view its own click
 * listener, so each tap calls doImageCode. That method asks the shared user manager for a captcha
 * for the configured scene and URL, and shows a Bitmap result in this view. Call initCodeScene
 * before the first tap: until then the scene is null, the URL is the default constant, and with no
 * activity set every success result is dropped.
 */
package com.torbelio.android.auth.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;

public class CodeImageView extends AppCompatImageView implements View.OnClickListener {

    /**
     * Default endpoint. initCodeScene overwrites it with whatever value it is given, including
     * null.
     */
    private String captUrl = AuthApi.URL_POST_GET_CAPTCHA;

    private Activity mActivity;

    private String scence;

    public CodeImageView(Context context) {
        super(context);
        init();
    }

    public CodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void initCodeScene(Activity mActivity,String scence,String captUrl){
        this.mActivity=mActivity;
        this.scence=scence;
        this.captUrl=captUrl;
    }

    private void init() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        doImageCode();
    }

    public void doImageCode() {
        QyerUserManager.getInstance(getContext().getApplicationContext()).getCaptcha(scence, captUrl, new AccountListener() {

            @Override
            public void onAccountTaskPre() {

            }

            @Override
            public void onAccountTaskSuccess(Object object) {
                // A result is applied only while an activity is set and not finishing. Non-Bitmap
                // objects are ignored, and so are failures, so the previous image stays on screen.
                if (mActivity!=null&&!mActivity.isFinishing()){
                    if (object instanceof Bitmap) {
                        setImageBitmap((Bitmap) object);
                    }
                }
            }

            @Override
            public void onAccountTaskFailed(String message, int code, SNSBean snsBean) {

            }
        });
    }
}
