/*
 * Shows a transparent, untitled alert that compares a hotel room's current price with a lower one.
 * setData builds each text and passes it to a private setter; each setter does nothing if its view
 * is still null. Star and score are placed into string-resource formats. Both prices are wrapped
 * in ¥<em>…</em> markup for QaTextUtil to style. Finally, the tail of the better-info text, which
 * the layout already supplies, is recolored. Confirm forwards to an optional listener and cancel
 * dismisses the dialog.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;

/**
 * 发现更优价格弹框
 */
public class HotelBetterPriceDialog extends QaBaseDialog{

    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvStar)
    QaTextView tvStar;
    @BindView(R.id.tvScore)
    QaTextView tvScore;
    @BindView(R.id.tvScoreText)
    QaTextView tvScoreText;
    @BindView(R.id.tvCurrentPrice)
    QaTextView tvCurrentPrice;
    @BindView(R.id.tvMinPrice)
    QaTextView tvMinPrice;
    @BindView(R.id.tvBetterInfo)
    QaTextView tvBetterInfo;
    /**
     * Package-private; while it is null, a confirm tap does nothing.
     */
    OnViewClickListener mConfirmViewClickListner;

    public HotelBetterPriceDialog(Context context) {
        super(context, 0);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Must run before setContentView, since Android rejects feature requests once content
        // exists.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hotel_better_price_alert);
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
    }

    private void setTextInfo(CharSequence text) {
        // The null checks mean that calling setData before binding updates nothing rather than
        // throwing.
        if (tvText != null) {
            tvText.setText(text);
        }
    }

    @OnClick(R.id.tvConfirm)
    public void onConfirmViewClick() {
        if (mConfirmViewClickListner != null) {
            mConfirmViewClickListner.onViewClick(this, tvConfirm);
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelViewClick() {
        dismiss();
    }

    public void setOnConfirmViewClickListner(OnViewClickListener mConfirmViewClickListner) {
        this.mConfirmViewClickListner = mConfirmViewClickListner;
    }

    private void setTextStar(CharSequence text) {
        if (tvStar != null) {
            // The star value is inserted into the fmt_hotel_star format string, not shown on its
            // own.
            tvStar.setText(tvStar.getResources().getString(R.string.fmt_hotel_star, text));
        }
    }

    private void setTextScore(CharSequence text) {
        if (tvScore != null) {
            tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, text));
        }
    }

    private void setTextScoreText(CharSequence text) {
        if (tvScoreText != null) {
            tvScoreText.setText(text);
        }
    }

    private void setTextCurPrice(CharSequence text) {
        if (tvCurrentPrice != null) {
            // The price markup is styled by QaTextUtil with the title color, so the figure inside
            // <em> gets the absolute size given here.
            tvCurrentPrice.setText(QaTextUtil.getPriceSpanedWithAbsColorSize(text.toString(), R.color.qa_text_title, 24));
        }
    }
    private void setTextMinPrice(CharSequence text) {
        if (tvMinPrice != null) {
            tvMinPrice.setText(QaTextUtil.getPriceSpanedWithAbsColorSize(text.toString(), R.color.qa_text_title, 24));
        }
    }
    /**
     * Reads its input from the view rather than from a parameter, so it depends on the text the
     * layout set for tvBetterInfo.
     */
    private void setTextBetter() {
        if (tvBetterInfo != null) {
            String text=tvBetterInfo.getText().toString();
            // The span covers the last six characters; for a 20-character text it runs from 14 to
            // 20. Calling setData again re-wraps whatever text the view currently holds.
            tvBetterInfo.setText(QaTextUtil.getMatchSpannable(text, text.length() - 6, text.length(),R.color.qa_text_green_11bf79,16));
        }
    }

    public void setData(String name, String roomName, String star, String score, String scoreText, String curPrice, String minPrice) {
        // Java string concatenation turns a null name or roomName into the text "null", joined by
        // a single space.
        setTextInfo(name + " " + roomName);
        setTextStar(star);
        setTextScore(score);
        setTextScoreText(scoreText);
        // E.g. curPrice "358" becomes "¥<em>358</em>", with the number marked for emphasis.
        setTextCurPrice( "¥<em>"+curPrice+"</em>");
        setTextMinPrice( "¥<em>"+minPrice+"</em>");
        // Runs last and does not depend on the values above; it only restyles the existing
        // tvBetterInfo text.
        setTextBetter();
    }
}
