/*
 * Renders a chat session's messages as list rows, choosing a layout per message from the message's
 * content type and filling it from the Chat record. Each row's holder looks up its child views
 * once, attaches click handlers that report the row position to an optional OnItemClickListener,
 * and then refreshes text, avatar, image size, send status and special payloads for the current
 * item. Some messages carry structured payloads in caret-separated text, which the holder parses
 * with regular expressions. System warning texts get an inline icon and one clickable phrase.
 * Activity launches cast the adapter's Context to Activity, so the adapter must be built with an
 * Activity.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.view.ProgressView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.manager.onway.DBManager.Chat;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.view.VerticalImageSpan;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The row type comes straight from each Chat's contentType, so every contentType must lie in 0..13
 * to stay below getViewTypeCount.
 */
public class ChatSessionAdapter extends ExAdapter<Chat> implements QaDimenConstant {
    private Context context;
    private boolean isOfficial = false;
    /**
     * Pixel sizes are computed once from dp values when the adapter is built.
     */
    private int chatHeadPicSize = DensityUtil.dip2px(45);
    /**
     * The width and height fields form the bounding box that adjustImg scales image messages into.
     */
    private int chatMsgSizeWidth = DensityUtil.dip2px(120);
    private int chatMsgSizeHeight = DensityUtil.dip2px(120);
    private OnItemClickListener mItemClickListener;
    /**
     * Both warning texts start as null and are loaded together from resources the first time a
     * warning row is drawn; the exact full text of a message is compared against them.
     */
    private String togetherSysWarning;
    private String badWordsWarningReceive;

    /**
     * Callbacks receive the adapter position held by the clicked row's holder; every call is
     * skipped while no listener is set.
     */
    public interface OnItemClickListener {

        void onWallMsgClick(int position);

        void onTextMsgClick(View v, int position);

        void onImgMsgClick(int position);

        void onImgMsgLongClick(View v, int position);

        void onRetryClick(View v, int position);//重发或重新拉取图片

        void onHeadClick(int position);

        void onTogetherMsgClick(int position);

        void onTogetherPostClick(int position);

        void onReport(int position);

        void onDealProductClick(int position);
    }

    /**
     * May be set or replaced at any time, because the handlers read the field when a click
     * happens, not when they are attached.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * isOfficial is fixed per adapter and decides the visibility of the official badge on every
     * row that has one.
     */
    public ChatSessionAdapter(Context context, boolean isOfficial) {
        this.context = context;
        this.isOfficial = isOfficial;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).contentType;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder(position);
    }

    /**
     * Must match the number of distinct contentType values, 0 to 13; types 4, 6 and 7 have no
     * layout in getConvertViewRid.
     */
    @Override
    public int getViewTypeCount() {
        return 14;
    }

    /**
     * One holder per row view. Every view field is null when the inflated layout lacks that id,
     * and the null checks below use this to decide which parts a row has.
     */
    private final class ViewHolder extends ExViewHolderBase {

        TextView chatTextMsg;
        TextView chatSysMsg;
        FrescoImageView chatImgMsg;
        ImageView chatImgFailure;
        ProgressView chatProgressbar;
        FrescoImageView chatImgHead;
        View rlImgDiv;
        TextView SysRiskWaring;
        ImageView ivIsOfficial;
        //together msg
        TextView chatTogetherTopic;
        TextView chatTogetherMsg;
        TextView chatTogetherPost;
        //deal msg
        RelativeLayout rlDeal;
        FrescoImageView fivDealCover;
        TextView tvDealTitle;
        TextView tvSupplierName;


        public ViewHolder(int position) {
            this.mPosition = position;
        }

        /**
         * Maps the item's type to a layout; for example, type 12 yields the received-deal layout.
         * Any type not listed returns -1.
         */
        @Override
        public int getConvertViewRid() {
            int type = ChatSessionAdapter.this.getItemViewType(mPosition);

            switch (type) {
                case 0://receive text
                    return R.layout.chat_session_item_received_text_msg_view;
                case 1://send text
                    return R.layout.chat_item_sent_text_msg_view;
                case 2://receive img
                    return R.layout.chat_session_item_received_img_msg_view;
                case 3://send img
                    return R.layout.chat_item_sent_img_msg_view;
                case 5://sys msg
                    return R.layout.chat_item_system_msg_view;
                case 8:
                    return R.layout.chat_item_system_msg_view2;
                case 9://send together
                    return R.layout.chat_session_item_send_together_msg;
                case 10://receive together
                    return R.layout.chat_session_item_receive_together_msg;
                case 11://interest together
                    return R.layout.chat_session_item_intrest_together_msg;
                case 12://receive deal
                    return R.layout.chat_session_item_receive_deal_msg;
                case 13://send deal
                    return R.layout.chat_session_item_send_deal_msg;
            }
            return -1;
        }

        /**
         * Runs once per inflated view. It looks up every known id regardless of type, then wires
         * listeners, so a listener only exists for views that the layout contains.
         */
        @Override
        public void initConvertView(View convertView) {
            chatTextMsg = (TextView) convertView.findViewById(R.id.chatMsg);
            chatSysMsg = (TextView) convertView.findViewById(R.id.chatSysMsg);
            chatImgMsg = (FrescoImageView) convertView.findViewById(R.id.chatImgMsg);
            chatImgFailure = (ImageView) convertView.findViewById(R.id.chatImgFailure);
            chatProgressbar = (ProgressView) convertView.findViewById(R.id.chatProgressbar);
            chatImgHead = (FrescoImageView) convertView.findViewById(R.id.chatHeadPic);
            ivIsOfficial = (ImageView) convertView.findViewById(R.id.ivOfficial);
            rlImgDiv = convertView.findViewById(R.id.rlImgDiv);
            SysRiskWaring = (TextView) convertView.findViewById(R.id.chatSysWaring);
            chatTogetherTopic = (TextView) convertView.findViewById(R.id.tvTogetherTopic);
            chatTogetherMsg = (TextView) convertView.findViewById(R.id.tvTogetherTitle);
            chatTogetherPost = (TextView) convertView.findViewById(R.id.tvTogetherPost);

            //deal
            rlDeal = (RelativeLayout) convertView.findViewById(R.id.rlDeal);
            fivDealCover = (FrescoImageView) convertView.findViewById(R.id.fivDealCover);
            tvDealTitle = (TextView) convertView.findViewById(R.id.tvDealTitle);
            tvSupplierName = (TextView) convertView.findViewById(R.id.tvSupplierName);
            initListener();
        }


        /**
         * Handlers capture the holder, not a position, so they always report the holder's current
         * mPosition.
         */
        private void initListener() {
            if (rlImgDiv != null) {

                rlImgDiv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onImgMsgClick(mPosition);
                        }

                    }
                });

                // The tag is true only for received images (type 2), so the listener can tell the
                // two image directions apart from the View alone. Returning true consumes the long
                // press, so no click follows it.
                rlImgDiv.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        if (mItemClickListener != null) {
                            v.setTag(getItemViewType(mPosition) == 2);
                            mItemClickListener.onImgMsgLongClick(v, mPosition);
                        }
                        return true;
                    }
                });
            }

            if (chatTextMsg != null) {
                // Here the tag is true only for sent text (type 1). A long press, not a tap, is
                // what reaches onTextMsgClick.
                chatTextMsg.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        if (mItemClickListener != null) {
                            v.setTag(getItemViewType(mPosition) == 1);
                            mItemClickListener.onTextMsgClick(v, mPosition);
                        }
                        return true;
                    }
                });
            }

            if (chatImgHead != null) {
                chatImgHead.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onHeadClick(mPosition);
                        }
                    }
                });
            }
            // Visibility is set once per inflated view, not per item; INVISIBLE keeps the badge's
            // space in the layout.
            if (ivIsOfficial != null) {
                ivIsOfficial.setVisibility(isOfficial ? View.VISIBLE : View.INVISIBLE);
            }

            // On a fresh view this is usually skipped; invalidateConvertView sets or clears the
            // retry handler on every refresh from the send status.
            if (chatImgFailure != null && chatImgFailure.getVisibility() == View.VISIBLE) {
                chatImgFailure.setOnClickListener(onRetryClickListener);
            }

            // A ClickableSpan only receives taps when the TextView has a movement method such as
            // LinkMovementMethod; the transparent highlight hides the pressed-state background.
            if (SysRiskWaring != null) {
                SysRiskWaring.setHighlightColor(Color.TRANSPARENT);
                SysRiskWaring.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Type 11 rows still get the listener, but a click on them is ignored.
            if (chatTogetherMsg != null) {
                chatTogetherMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null && getItemViewType(mPosition) != 11) {
                            mItemClickListener.onTogetherMsgClick(mPosition);
                        }
                    }
                });
            }

            if (chatTogetherPost != null) {
                chatTogetherPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onTogetherPostClick(mPosition);
                        }
                    }
                });
            }

            if (rlDeal != null) {
                rlDeal.setOnClickListener(v -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onDealProductClick(mPosition);
                    }
                });
            }
        }


        /**
         * Called on each refresh. Every part is updated only if this row's layout has the matching
         * view, so one method serves all row types.
         */
        @Override
        public void invalidateConvertView() {
            Chat chat = getItem(mPosition);
            if (chat == null) {
                return;
            }

            if (chatImgHead != null && chat.user != null) {
                chatImgHead.setImageURI(chat.user.userAvatar);
            }

            // The text is set first so interceptHttpLink can rewrite any link spans it produced.
            if (chatTextMsg != null) {
                chatTextMsg.setText(chat.contentText);
                interceptHttpLink(chatTextMsg);
            }

            if (chatImgMsg != null) {
                adjustImg(chat);
            }

            if (chatSysMsg != null) {
                chatSysMsg.setText(TimeUtil.getFormatTime(chat.time));
            }

            if (SysRiskWaring != null) {
                invalidateWaringMsg(chat, mPosition);
            }


            // Status 11 shows the progress view, 13 shows a retry icon with the retry handler, and
            // any other value hides both. The handler is cleared whenever the icon is hidden, so a
            // hidden icon cannot trigger a retry.
            if (chatImgFailure != null && null != chatProgressbar) {
                if (chat.sendStatus == 11) {//发送中
                    chatImgFailure.setOnClickListener(null);
                    chatImgFailure.setVisibility(View.INVISIBLE);
                    chatProgressbar.setVisibility(View.VISIBLE);
                } else if (chat.sendStatus == 13) {//失败
                    chatImgFailure.setOnClickListener(onRetryClickListener);
                    chatImgFailure.setVisibility(View.VISIBLE);
                    chatProgressbar.setVisibility(View.INVISIBLE);
                } else {
                    chatImgFailure.setOnClickListener(null);
                    chatImgFailure.setVisibility(View.INVISIBLE);
                    chatProgressbar.setVisibility(View.INVISIBLE);
                }
            }

            // When the text doesn't match the pattern, the previous topic and title stay on the
            // view unchanged.
            if (chatTogetherTopic != null && chatTogetherMsg != null) {//together msg
                String[] msg = getTogetherMsg(chat.contentText);

                if (null != msg && null != chatTogetherTopic && null != chatTogetherMsg) {
                    chatTogetherTopic.setText(msg[0]);
                    chatTogetherMsg.setText(msg[1]);
                }

            }

            // deal content
            if (rlDeal != null) {
                // Only groups 0, 1 and 3 are shown: supplier name, title and cover image URI.
                String[] dealMsg = getDealMsg(chat.contentText);
                if (null != dealMsg && dealMsg.length == 4) {
                    tvSupplierName.setText(dealMsg[0]);
                    tvDealTitle.setText(dealMsg[1]);
                    fivDealCover.setImageURI(dealMsg[3]);
                }
            }
        }

        /**
         * Fits the image into the bounding box while keeping its aspect ratio, and falls back to
         * the full box when either stored dimension is zero or negative.
         */
        private void adjustImg(Chat chat) {
            ViewGroup.LayoutParams params = chatImgMsg.getLayoutParams();
            int width, height;
            if (chat.width > 0 && chat.height > 0) {
                // Landscape case: width fills the box and height scales. If the box width is 360
                // px and the image is 400x200, height = 200 / 400 * 360 = 180. Square images take
                // the else branch and fill the box height.
                if (chat.width > chat.height) {
                    width = chatMsgSizeWidth;
                    // The float cast avoids integer division, which would make height 0 for any
                    // image wider than it is tall.
                    height = (int) ((float) chat.height / chat.width * chatMsgSizeWidth);
                } else {
                    height = chatMsgSizeHeight;
                    width = (int) ((float) chat.width / chat.height * chatMsgSizeHeight);
                }
            } else {
                width = chatMsgSizeWidth;
                height = chatMsgSizeHeight;
            }

            params.width = width;
            params.height = height;
            // Layout params are updated before resize so the view size matches the size requested
            // for decoding.
            chatImgMsg.setLayoutParams(params);

            chatImgMsg.resize(chat.imgPath, width, height);
        }

        /**
         * Shared by the initial wiring and by the failed-status branch; it reports a retry for the
         * holder's current position.
         */
        private View.OnClickListener onRetryClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onRetryClick(v, mPosition);
                }
            }
        };

        /**
         * Replaces a plain URLSpan so that web links open through ActivityUrlUtil2 instead of the
         * default URL handling. The stored Context must be an Activity, or onClick throws
         * ClassCastException.
         */
        private class HttpUrlSpan extends ClickableSpan {

            private String url;
            private Context context;

            public HttpUrlSpan(Context context, String url) {
                this.context = context;
                this.url = url;
            }

            @Override
            public void onClick(View v) {
                ActivityUrlUtil2.startActivityByHttpUrl((Activity) context, url);
            }
        }


        /**
         * Builds the text as warning icon, space, message. Only when the message equals one of the
         * two cached warning strings does one phrase inside it become clickable.
         */
        private void invalidateWaringMsg(final Chat chat, final int position) {
            // Checking one field is enough because both fields are always assigned together.
            if (ChatSessionAdapter.this.togetherSysWarning == null) {
                ChatSessionAdapter.this.togetherSysWarning = ResourcesUtil.getString(R.string.together_risk_notice);
                ChatSessionAdapter.this.badWordsWarningReceive =
                        ResourcesUtil.getString(R.string.bad_words_risk_notice_for_receive);
            }
            // The image span replaces the 4 placeholder characters, offsets 0 to 4, so the word
            // itself is never drawn.
            VerticalImageSpan span = new VerticalImageSpan(context,
                    R.drawable.ic_warning);
            SpannableString image = new SpannableString("icon");
            image.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SysRiskWaring.setText(image);
            SysRiskWaring.append(" ");

            int highlightStart = -1;
            final int highlightEnd;
            int secureLen = 0;

            // secureLen is both the length of the clickable run and the flag that tells onClick
            // which action to take: 6 for this warning, 2 for the one below.
            if (chat.contentText.equals(ChatSessionAdapter.this.togetherSysWarning)) {
                secureLen = 6;
                highlightStart = chat.contentText.indexOf("《风险提示》");
            }

            // lastIndexOf picks the final occurrence of the marker, so any earlier occurrence
            // stays plain.
            if (chat.contentText.equals(ChatSessionAdapter.this.badWordsWarningReceive)) {
                secureLen = 2;
                highlightStart = chat.contentText.lastIndexOf("举报");
            }

            highlightEnd = secureLen;
            // If the marker is not found, highlightStart stays -1 and the message is appended
            // without a span, also when neither warning matched.
            if (highlightStart != -1) {
                SpannableString msgSpan = new SpannableString(chat.contentText);
                final int finalLength = secureLen;
                // For example, a marker found at index 10 with secureLen 6 makes characters 10 to
                // 16 (end exclusive) clickable.
                msgSpan.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (finalLength == 6) {
                            ActivityUrlUtil2.startActivityByHttpUrl((Activity) context, "https://m.guide-site.example/place/guide/zt/page/xlmOmdXgha0/");
                        } else if (finalLength == 2) {
                            if (mItemClickListener != null) {
                                UmengAgent.onEvent(context, "mail_badwords_report");
                                QyerAgent.onQyEvent("mail_badwords_report");
                                // The reported index is one less than this row's position, unlike
                                // every other callback, which passes mPosition unchanged.
                                mItemClickListener.onReport(position - 1);
                            }
                        }
                    }


                    // Draws the clickable run in a fixed blue with no underline, overriding the
                    // default link style.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#4A90E2"));
                        ds.setUnderlineText(false);
                    }
                }, highlightStart, highlightStart + highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SysRiskWaring.append(msgSpan);
            } else {
                SysRiskWaring.append(chat.contentText);
            }
        }

        /**
         * Must run after setText. It changes nothing when the text isn't Spannable or carries no
         * URLSpan.
         */
        private void interceptHttpLink(TextView textView) {
            int ends;
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = textView.getText();
            if (text instanceof Spannable) {
                ends = text.length();
                Spannable sp = (Spannable) textView.getText();
                URLSpan[] urls = sp.getSpans(0, ends, URLSpan.class);

                if (urls.length == 0) {
                    return;
                }
                // Spans are swapped on a copy and the copy is set back; offsets are read from the
                // original spannable, and they match in the copy because the characters are
                // identical.
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                for (URLSpan urlSpan : urls) {
                    String url = urlSpan.getURL();
                    if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                        style.removeSpan(urlSpan);
                        HttpUrlSpan httpUrlSpan = new HttpUrlSpan(context, url);
                        style.setSpan(httpUrlSpan, sp.getSpanStart(urlSpan),
                                sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                textView.setText(style);
            }

        }


        /**
         * Parses a message shaped as caret, fixed tag, then three caret-separated fields, and
         * returns them in order, or null for empty or non-matching text.
         */
        private String[] getTogetherMsg(String msg) {
            if (TextUtil.isEmpty(msg)) {
                return null;
            }
            // Each .+ is greedy, so extra carets fall into the earlier groups; for a message with
            // fields a, b, c, d, group 1 is a^b, group 2 is c and group 3 is d.
            final Pattern pattern = Pattern.compile("^\\^Biu伴\\^(.+)\\^(.+)\\^(.+)$");

            Matcher matcher = pattern.matcher(msg);

            if (matcher.find()) {
                String[] result = new String[3];
                int groupCount = matcher.groupCount();
                // groupCount is the number of capture groups in the pattern, three here, so it
                // always fits the array.
                for (int i = 1; i <= groupCount; i++) {
                    result[i - 1] = matcher.group(i);
                }
                return result;
            } else {
                return null;
            }
        }

        /**
         * Same approach as getTogetherMsg with a different fixed tag and four fields, so a match
         * always returns an array of length 4.
         */
        private String[] getDealMsg(String msg) {
            if (TextUtil.isEmpty(msg)) {
                return null;
            }
            // The same greedy rule applies here: extra carets end up in the leading fields and the
            // last field never contains one.
            final Pattern pattern = Pattern.compile("^\\^穷游商城\\^(.+)\\^(.+)\\^(.+)\\^(.+)$");

            Matcher matcher = pattern.matcher(msg);

            if (matcher.find()) {
                String[] result = new String[4];
                int groupCount = matcher.groupCount();
                for (int i = 1; i <= groupCount; i++) {
                    result[i - 1] = matcher.group(i);
                }
                return result;
            } else {
                return null;
            }
        }
    }

}
