/*
 * Shows a bottom sheet with a consult number and QR image taken from a WeixinConsultModel. It
 * offers four actions: share the QR bitmap to a chat session, copy the number, save the QR bitmap
 * to the gallery, or close. The two bitmap actions download the image asynchronously and dismiss
 * the dialog only when a bitmap arrives; on failure they show a toast and leave the dialog open.
 * The copy action reads the number from the text view, so it copies whatever onCreate put there.
 */
package com.torbelio.android.jinnang.share.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.share.ShareUtil;
import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.torbelio.android.jinnang.Consts;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.order.bean.deal.DealDetail;

/**
 * 微信咨询弹窗
 */
public class DealConsultDialog extends JBottomSheetDialog implements Consts, UmengEvent {
    @BindView(R.id.icon)
    ImageView      icon;
    @BindView(R.id.closeIcon)
    ImageView      closeIcon;
    @BindView(R.id.title)
    TextView       title;
    @BindView(R.id.selfIcon)
    ImageView      selfIcon;
    @BindView(R.id.divider)
    View           divider;
    @BindView(R.id.weixinDesc)
    TextView       weixinDesc;
    @BindView(R.id.weixinNumber)
    TextView       weixinNumber;
    @BindView(R.id.weixinCover)
    FrescoImageView weixinCover;
    @BindView(R.id.copyNumber)
    LinearLayout    copyNumber;
    @BindView(R.id.shareWeixin)
    LinearLayout    shareWeixin;
    @BindView(R.id.saveBitmap)
    LinearLayout    saveBitmap;
    private Activity mActivity;
    /**
     * May be null. Each bitmap action checks for that and shows a failure toast instead of
     * downloading.
     */
    private final DealDetail.WeixinConsultModel selfConsult;

    public DealConsultDialog(Activity context, DealDetail.WeixinConsultModel selfConsult) {
        super(context);
        mActivity = context;
        this.selfConsult = selfConsult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout and binds the annotated fields to that view. The sheet container's
        // background is then made transparent so the layout's own shape shows through.
        View view = ViewUtil.inflateLayout(R.layout.dialog_deal_detail_consult);
        setContentView(view);
        ButterKnife.bind(this, view);
        getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        super.onCreate(savedInstanceState);
        // A null consult model leaves the number and QR code empty.
        if (selfConsult!=null){
            weixinNumber.setText(selfConsult.getWxcode());
            weixinCover.setImageURI(selfConsult.getWxqrcode());
        }
    }

    @OnClick({R.id.shareWeixin,R.id.closeIcon,R.id.copyNumber,R.id.saveBitmap})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.shareWeixin:
                // Sharing first requires the app checked by checkWeixinApp to be installed, and
                // then a non-null model.
                if (!checkWeixinApp()) {
                    return;
                }
                if (selfConsult == null) {
                    ToastUtil.showToast("图片生成失败");
                    return;
                }
                // The image comes from the model's download URL rather than from the displayed QR
                // URL. Sharing and dismissing happen only when a bitmap is returned.
                QaImageUtil.getBitmap(getContext(), selfConsult.getWxqrcode_donload(), (bitmap, callback) -> {
                    if (bitmap == null) {
                        ToastUtil.showToast("图片生成失败");
                    } else {
                        ShareWeixinUtil.getInstance(mActivity).sendWenxinImage2Session(bitmap);
                        dismiss();
                    }
                });
                break;
            case R.id.copyNumber:
                // Copies the displayed number, which is empty text when the model was null.
                ShareUtil.copyUrl(mActivity, weixinNumber.getText().toString());
                dismiss();
                break;
            case R.id.saveBitmap:
                if (selfConsult == null) {
                    ToastUtil.showToast("图片生成失败");
                    return;
                }
                // Uses the same download URL as sharing, but saves the bitmap to the gallery
                // instead of sending it.
                QaImageUtil.getBitmap(getContext(), selfConsult.getWxqrcode_donload(), (bitmap, callback) -> {
                    if (bitmap == null) {
                        ToastUtil.showToast("图片生成失败");
                    } else {
                        BiuLongPicView.saveToGallery(mActivity, bitmap);
                        dismiss();
                    }
                });
                break;
            case R.id.closeIcon:
                dismiss();
                break;
        }
    }


    /**
     * Returns whether the app with the given package is installed. When it is missing, it shows
     * the string-resource toast and returns false.
     */
    private static boolean checkWeixinApp() {
        if (!DeviceUtil.hasApp("com.tencent.mm")) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_weixin));
            return false;
        }
        return true;
    }

}
