/*
 * Centered dialog that requests a TogetherActionStatus for a user and, when data arrives, shows
 * its texts and two buttons that open links. doGetTogetherActionStatus sends a GET request only
 * for a logged-in user and passes the parsed result to showDilaog, or shows the error message as a
 * toast. showDilaog ignores empty data or a finishing activity and stores the status for the
 * button handlers. It shows the dialog only when the prefs call returns false, then fills the
 * texts. Each button opens its url through ActivityUrlUtil2 while the activity is not finishing.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.together.TogetherActionStatus;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

public class TogetherActionStatusTaskDialog extends QaBaseDialog {

    private TextView tv2;
    private TextView tv3;
    private TextView tvLook;
    private TextView tvNext;

    /**
     * Stays null until showDilaog accepts a response, so taps on either button before that open
     * nothing.
     */
    private TogetherActionStatus togetherActionStatus;
    private Activity mActivity;
    public TogetherActionStatusTaskDialog(Activity context) {
        // The view is built in the constructor rather than in onCreate, so the buttons and text
        // fields exist as soon as the dialog object does.
        super(context, R.style.dialog_coupon_list);
        View root = ViewUtil.inflateLayout( context, R.layout.dialog_together_action_status );
        setContentView( root );

        tv2 =  root.findViewById( R.id.tv2 );
        tv3 =  root.findViewById( R.id.tv3 );
        tvLook =  root.findViewById( R.id.tvLook );
        // Reads the field at tap time, so the button uses the url from the most recent status
        // stored by showDilaog.
        tvLook.setOnClickListener((v) -> {
            if(togetherActionStatus!=null & context!=null && !context.isFinishing()){
                ActivityUrlUtil2.startActivityByHttpUrl(context,togetherActionStatus.getBtn1_url());
            }
        });
        tvNext =  root.findViewById( R.id.tvNext );
        tvNext.setOnClickListener((v) -> {
            if(togetherActionStatus!=null & context!=null && !context.isFinishing()){
                ActivityUrlUtil2.startActivityByHttpUrl(context,togetherActionStatus.getBtn2_url());
            }
        });
        this.mActivity=context;
    }


    @Override
    protected void initContentView() {
        // Sets the window to a fixed width of 225 passed through DensityUtil.dip2px, with content
        // height, centered on screen.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dip2px( 225 );
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes( lp );
    }

    private void showDilaog(TogetherActionStatus togetherActionStatus){
        // Null data, or data whose isDataEmpty is true, leaves the dialog untouched.
        if(togetherActionStatus==null || togetherActionStatus.isDataEmpty()){
            return;
        }
        if(mActivity==null || mActivity.isFinishing()){
            return;
        }
        this.togetherActionStatus=togetherActionStatus;
        // The group count goes to the prefs, and the dialog is shown only when that call returns
        // false. The texts below are set either way, so a later show displays the current data.
        if(!QaApplication.getCommonPrefs().saveTogetherActionStatus(togetherActionStatus.getGroup_count())){
            show();
        }

        if(tv2!=null){
            tv2.setText( togetherActionStatus.getContent() );
        }
        // tv2 already holds the content text; it is made visible only when dis_str is empty,
        // otherwise tv3 is made visible with dis_str.
        if(TextUtil.isEmpty( togetherActionStatus.getDis_str() )){
            ViewUtil.showView( tv2 );
        }else {
            ViewUtil.showView( tv3 );
            tv3.setText( togetherActionStatus.getDis_str() );
        }

        tvLook.setText( togetherActionStatus.getBtn1_str() );
        tvNext.setText( togetherActionStatus.getBtn2_str() );

    }

    @Override
    public void show() {
        // Skips the call while the dialog is already visible, so repeated responses do not show it
        // a second time.
        if(!isShowing()){
            super.show();

        }
    }
    /**
     * 召集状态查询
     */
    public void doGetTogetherActionStatus(String uid){
        // Logged-out users trigger no request and no dialog.
        if(!QaApplication.getUserManager().isLogin()){
            return;
        }
        QyerRequest<TogetherActionStatus> qyerRequest = QyerReqFactory.newGet( HttpApi.GET_TOGETHER_ACTION_STATUS,
                TogetherActionStatus.class, MainHtpUtil.getTogetherActionStatus( uid ));
        // A success passes the parsed status to showDilaog. A JoyError runs the base error
        // handling and then shows the error message as a toast, while any other Throwable gets
        // only the base handling.
        JoyHttp.getLauncher().launchRefreshOnly( qyerRequest )
                .subscribe( it -> showDilaog(it) , new QyerErrorAction(){
                    @Override
                    public void call(Throwable t) {
                        super.call( t );
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call( error );
                        ToastUtil.showToast(error.getMessage());
                    }
                } );
    }
}
