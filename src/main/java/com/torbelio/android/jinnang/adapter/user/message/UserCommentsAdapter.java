/*
 * Binds one comment notification in the message centre: sender avatar, name, tag, time, an HTML
 * message and an optional card for the parent content. Taps on the avatar, name, message and
 * parent card are sent to the adapter's child-click listener. Links in the message are rewritten
 * into spans that open through the app's URL router instead of the default URL handling, and are
 * drawn in green with no underline.
 */
package com.torbelio.android.jinnang.adapter.user.message;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.bean.user.message.UserMessageParentInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

/**
 * 描述:个人中心-消息中心-评论列表
 */
public class UserCommentsAdapter extends BaseRvAdapter<UserWebMsg.Msg, BaseViewHolder> {
    /**
     * Activity that routed link taps start screens from; it also supplies the link colour
     * resource.
     */
    private Activity mActivity;

    public UserCommentsAdapter(Activity activity) {
        super(R.layout.item_user_comment);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWebMsg.Msg item) {
        TextView mMessage = helper.getView(R.id.tvMessage);
        // These four child-click registrations happen before the null check, so the row's views
        // stay registered even when the item is null.
        helper.addOnClickListener(R.id.fivUserAvatar);
        helper.addOnClickListener(R.id.tvUserName);
        helper.addOnClickListener(R.id.tvMessage);
        helper.addOnClickListener(R.id.llParent);
        if (item == null) {
            return;
        }
        FrescoImageView fivUserAvatar = helper.getView(R.id.fivUserAvatar);
        fivUserAvatar.setImageURI(item.getAvatar());

        helper.setText(R.id.tvUserName, item.getUsername());
        helper.setText(R.id.tvUserLabel, item.getTagname());
        helper.setText(R.id.tvTime, item.getDateline());

        // An empty message hides the text view. A non-empty one is parsed as HTML and gets
        // router-backed links.
        if (TextUtil.isNotEmpty(item.getMsg())) {
            ViewUtil.showView(mMessage);
            mMessage.setText(getClickableHtml(item.getMsg()));
        } else {
            ViewUtil.goneView(mMessage);
        }

        UserMessageParentInfo parentInfo = item.getParent_info();
        // The parent card appears only when parent_info exists. Its cover picture is hidden as
        // well when the parent has no image string.
        if (parentInfo != null) {
            helper.setVisible(R.id.llParent, true);
            helper.setText(R.id.tvParentTitle, parentInfo.getTitle());

            FrescoImageView fivParentCover = helper.getView(R.id.fivParentCover);
            if (TextUtil.isNotEmpty(parentInfo.getImg())) {
                ViewUtil.showView(fivParentCover);
                fivParentCover.setImageURI(parentInfo.getImg());
            } else {
                ViewUtil.goneView(fivParentCover);
            }
        } else {
            helper.setVisible(R.id.llParent, false);
        }

        // The official badge is passed isOffical directly on every bind, so a recycled row never
        // keeps a stale badge.
        helper.setGone(R.id.ivOfficial, item.isOffical());
    }

    /**
     * Parses the HTML and then swaps each URLSpan in the result for a ClickableSpan. Text without
     * links comes back unchanged apart from the HTML formatting.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // The span array is collected in full before the loop, so removing URLSpans while the loop
        // runs does not affect the iteration.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // The new span copies the old span's start, end and flags, so it covers exactly the same
        // characters of link text.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // A tap hands the link's URL to the application router. The match callback passes
                // back the boolean that ActivityUrlUtil2.startActivityByHttpUrl returns for this
                // activity.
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
                // Replaces the default link look with green text and no underline.
                ds.setUnderlineText(false);
                ds.setColor(mActivity.getResources().getColor(R.color.qa_text_green));
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        // The original URLSpan is removed, so only the router-backed span reacts to the link.
        clickableHtmlBuilder.removeSpan(urlSpan);
    }
}
