/*
 * Binds each broadcast message to a row that shows its HTML text, its time and a vertical strip of
 * its images. ViewHolder keeps the row's views. invalidateConvertView reads the item at mPosition,
 * turns the message's HTML links into spans that open through ActivityUrlUtil with the adapter's
 * Activity, and rebuilds one FrescoImageView per image URL. A long press on the row and a tap on
 * an image both go to the adapter's item callbacks with the row position; for an image tap, the
 * view's tag carries the image index.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserBroadcastAdapter extends ExAdapter<UserWebMsg.Msg> implements QaDimenConstant{

    /**
     * Activity handed to ActivityUrlUtil when a link inside a message is tapped.
     */
    private Activity act;

    public UserBroadcastAdapter(Activity act) {
        this.act = act;
    }

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends ExViewHolderBase {

        private LinearLayout mLlImageRoot;
        private TextView mTvContent;
        private TextView mTvTime;

        @Override
        public void initConvertView(View convertView) {
            // Returning true consumes the long press, so no ordinary click on the row follows it.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    return true;
                }
            });
            mTvContent = (TextView) convertView.findViewById(R.id.tvContent);
            mTvTime = (TextView) convertView.findViewById(R.id.tvTime);
            mLlImageRoot = (LinearLayout) convertView.findViewById(R.id.llImageDiv);
        }

        @Override
        public void invalidateConvertView() {
            final UserWebMsg.Msg msg = getItem(mPosition);
            mTvContent.setText(getTextLinkOpenByWebView(msg.getMsg()));
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod;
            // without it the rewritten links would not respond.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvTime.setText(msg.getDateline());
            // Holders are reused across rows, so images from the previously bound message are
            // cleared before the current list is added.
            mLlImageRoot.removeAllViews();
            for(int i = 0; i < msg.getImg_list().size(); i++) {
                String url = msg.getImg_list().get(i);
                mLlImageRoot.addView(initImageView(url,i));
            }
        }

        private View initImageView(String url, final int position){
            FrescoImageView root = new FrescoImageView(mLlImageRoot.getContext());
            // Each image is the full screen width and half that tall, e.g. a 1080 px wide screen
            // gives 1080 x 540 px; CENTER_INSIDE keeps the whole picture visible.
            root.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), DeviceUtil.getScreenWidth()/2));
            root.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            root.setImageURI(url);
            root.getHierarchy().setPlaceholderImage(R.drawable.layer_bg_cover_def_120);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image's index in the message's list is stored as the tag just before the
                    // callback, so the listener can read which image was tapped from v.getTag()
                    // while mPosition gives the row.
                    v.setTag(position);
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            return root;
        }

        /**
         * Builds styled text in which every URLSpan from Html.fromHtml is replaced by a
         * ClickableSpan over the same range. That span routes the URL through ActivityUrlUtil
         * instead of the default link handling. Null or empty input yields an empty builder. If
         * fromHtml returns some other Spanned type, the raw text is returned with its markup
         * unparsed.
         */
        private SpannableStringBuilder getTextLinkOpenByWebView(String text) {
            if (!TextUtils.isEmpty(text)) {
                Spanned msgHtml = Html.fromHtml(text);
                if (msgHtml instanceof SpannableStringBuilder) {
                    SpannableStringBuilder ssb = (SpannableStringBuilder) msgHtml;
                    int ssbLength = ssb.length();
                    Object[] objs = ssb.getSpans(0, ssbLength, URLSpan.class);
                    if (objs != null && objs.length != 0) {
                        for (Object obj : objs) {
                            int spanStart = ssb.getSpanStart(obj);
                            int spanEnd = ssb.getSpanEnd(obj);
                            if (obj instanceof URLSpan) {
                                // The URL is read before removeSpan so that the replacement span
                                // can capture it.
                                final String url = ((URLSpan) obj).getURL();
                                ssb.removeSpan(obj);
                                ssb.setSpan(new ClickableSpan() {

                                    @Override
                                    public void onClick(View widget) {
                                        ActivityUrlUtil.startActivityByHttpUrl(act, url);
                                    }
                                }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    return ssb;
                } else {
                    return new SpannableStringBuilder(text);
                }
            } else {
                return new SpannableStringBuilder(text == null ? "" : text);
            }
        }
        @Override
        public int getConvertViewRid() {
            return R.layout.item_user_broadcast_info;
        }
    }
}
