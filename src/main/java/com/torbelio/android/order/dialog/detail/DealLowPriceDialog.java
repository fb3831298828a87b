/*
 * Low-price tip dialog. It shows the deal's low-price tag text followed by an underlined,
 * clickable buy link, along with a top image and a confirm button. A buy tap only calls the stored
 * OnBuyClickListener and leaves the dialog open; the confirm button dismisses it.
 */
package com.torbelio.android.order.dialog.detail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.order.R;

public class DealLowPriceDialog extends QaBaseDialog {

    private DealLowPrice lowPrice;
    private OnBuyClickListener mLisn;
    private Activity mActivity;

    public DealLowPriceDialog(Activity context, DealLowPrice lowPrice) {
        super(context);
        this.mActivity = context;
        this.lowPrice = lowPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_dialog_deal_lowprice_tips);
        Window window = this.getWindow();
        // The window gets a rounded white background and 91% of the screen width. For example, a
        // 1080px-wide screen gives 982px after the int cast.
        window.setBackgroundDrawableResource(R.drawable.qyorder_shape_rect_white_corner);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DeviceUtil.getScreenWidth(mActivity) * 0.91);
        window.setAttributes(lp);
    }

    @Override
    protected void initContentView() {
        TextView tvContent = (TextView) findViewById(R.id.tvText);
        // With no low price or no tag info, the text view keeps its layout text, and the link is
        // appended to that text.
        if (lowPrice != null) {
            if (lowPrice.getLowtaginfo() != null) {
                // The trailing space keeps the tag name apart from the appended link.
                tvContent.setText(lowPrice.getLowtaginfo().getLowtagname() + " ");
            }
        }
        SpannableString buy = new SpannableString("去购买");
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.ql_deal_price_red));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                if (mLisn != null) mLisn.onBuyClick();
            }
        };
        // The span covers indices 0 to 3, which is the whole three-character link text.
        buy.setSpan(clickSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press background the link would otherwise show.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.append(buy);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());


        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        SimpleDraweeView ivTop = (SimpleDraweeView) findViewById(R.id.ivTop);
        // The top image is a local drawable turned into a URI so SimpleDraweeView can load it.
        ivTop.setImageURI(FrescoUtil.getUriFromResource(mActivity, R.drawable.qyorder_ic_low_price_tip));
    }

    public void setOnBuyClickListener(OnBuyClickListener l) {
        this.mLisn = l;
    }

    public interface OnBuyClickListener {
        void onBuyClick();
    }

}
