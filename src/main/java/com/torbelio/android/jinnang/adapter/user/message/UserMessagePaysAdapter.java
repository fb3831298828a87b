/*
 * Binds one row of the system, coupon or order message list. The sender name chooses the icon, and
 * the HTML message gets links that open through the app's URL router. The text view is given
 * LinkMovementMethod so that the ClickableSpans built by getClickableHtml receive touches; the
 * view is also registered for the adapter's child-click listener.
 */
package com.torbelio.android.jinnang.adapter.user.message;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

/**
 * 描述:个人中心-消息中心-系统/优惠券/订单消息列表
 */
public class UserMessagePaysAdapter extends BaseRvAdapter<UserWebMsg.Msg, BaseViewHolder> {
    /**
     * Activity that routed link taps start screens from; it also supplies the link colour
     * resource.
     */
    private Activity mActivity;

    public UserMessagePaysAdapter(Activity activity) {
        super(R.layout.item_user_message_pays);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWebMsg.Msg item) {
        TextView tvMessage = helper.getView(R.id.tvMessage);
        helper.addOnClickListener(R.id.tvMessage);
        // Without a movement method, a TextView does not pass touches to ClickableSpans. It is set
        // before the null check, so every bound row gets it.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        if (item == null) {
            return;
        }
        FrescoImageView fivPic = helper.getView(R.id.fivPic);
        String name = item.getUsername();
        // The icon is chosen by matching the username exactly against three fixed labels. Any
        // other name falls back to the system notice icon. For example, the coupon label shows
        // ic_coupon_msg, and an unknown sender shows ic_notice_msg.
        switch (name) {
            case "系统消息": {
                fivPic.setImageURI(R.drawable.ic_notice_msg);
            }
            break;
            case "优惠券": {
                fivPic.setImageURI(R.drawable.ic_coupon_msg);
            }
            break;
            case "订单": {
                fivPic.setImageURI(R.drawable.ic_order_msg);
            }
            break;
            default:
                fivPic.setImageURI(R.drawable.ic_notice_msg);
                break;
        }

        helper.setText(R.id.tvName, name);
        helper.setText(R.id.tvTime, item.getDateline());

        // Unlike the comment list, the message is always passed through the HTML link rewrite,
        // with no empty check.
        tvMessage.setText(getClickableHtml(item.getMsg()));
    }

    /**
     * Parses the HTML and swaps each URLSpan for a router-backed ClickableSpan over the same
     * range, returning the rewritten text.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        // The spans are fetched as an array before the loop, so removing URLSpans inside
        // setLinkClickable does not disturb iteration.
        for (URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        // Reusing the original start, end and flags keeps the new span on the same characters and
        // with the same behaviour when text is inserted at its edges.
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // A tap routes the link's URL through the application router. Whether the match
                // counts as handled comes from startActivityByHttpUrl.
                QaApplication.getUrlRouter().doMatch(urlSpan.getURL(), new MatchListener() {
                    @Override
                    public boolean callBack(TypePool typePool, UrlOption urlOption, String originalUrl) {
                        if (ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, originalUrl)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(mActivity.getResources().getColor(R.color.qa_text_green));
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        // The URLSpan is removed, so only the ClickableSpan reacts to the link and draws it.
        clickableHtmlBuilder.removeSpan(urlSpan);
    }
}
