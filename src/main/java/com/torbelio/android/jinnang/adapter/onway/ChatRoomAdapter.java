/*
 * Shows chat messages in a list, choosing one of several row layouts from each message's
 * contentType and routing taps on avatars, images, text, retry icons and posted notice cards to an
 * OnItemClickListener. Each ViewHolder is created for one position: getConvertViewRid picks the
 * layout from that position's type, initConvertView finds whichever views that layout contains and
 * attaches listeners, and invalidateConvertView fills them from the message. Because layouts
 * contain different subsets of views, most steps are guarded by null checks. Listeners read
 * mItemClickListener when clicked, so a listener set after rows are built still receives events.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.view.ProgressView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.manager.onway.DBManager;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/**
 * QaDimenConstant is implemented so DP_120_PX can be used unqualified when scaling message images.
 */
public class ChatRoomAdapter extends ExAdapter<DBManager.Message> implements QaDimenConstant {


    /**
     * Every callback receives the adapter position; text and retry callbacks also get the tapped
     * view to use as an anchor.
     */
    public interface OnItemClickListener {
        public abstract void onHeadClick(int position);

        public abstract void onTextMsgClick(View anchor, int position);

        public abstract void onRetryClick(View anchor, int position);

        public abstract void onImgMsgClick(int position);

        public abstract void onWallMsgClick(int position);
    }


    /**
     * Null until setOnItemClickListener is called; every call site checks for null, so taps before
     * then are ignored.
     */
    private OnItemClickListener mItemClickListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // contentType is used directly as the view type, so Android's list requires it to lie
        // between 0 and getViewTypeCount() - 1.
        return getItem(position).contentType;
    }

    @Override
    public int getViewTypeCount() {
        // Allows view types 0 through 7.
        return 8;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // The position is stored at construction so getConvertViewRid can pick a layout before any
        // view exists.
        return new ViewHolder(position);
    }


    private final class ViewHolder extends ExViewHolderBase {

        TextView chatUsername;
        TextView chatTextMsg;
        TextView chatSysMsg;
        AsyncImageView chatImgMsg;
        ImageView chatImgFailure;
        ProgressView chatProgressbar;
        AsyncImageView chatImgHead;
        AsyncImageView chatWallImg;
        TextView chatWallTitle;
        TextView chatWallContent;
        TextView chatWallPrompt;
        View chatWallDiv;
        View rlImgDiv;

        public ViewHolder(int position) {
            this.mPosition = position;
        }

        @Override
        public int getConvertViewRid() {
            // Stays -1 for any type that has no case below.
            int resId = -1;
            // Types 0 and 2 are received text and image, 1 and 3 their sent forms, 4 and 7 posted
            // notice cards, 5 a system line.
            switch (getItemViewType(mPosition)) {
                case 0: {
                    resId = R.layout.chat_item_received_text_msg_view;
                    break;
                }
                case 1: {
                    resId = R.layout.chat_item_sent_text_msg_view;
                    break;
                }
                case 2: {
                    resId = R.layout.chat_item_received_img_msg_view;
                    break;
                }
                case 3: {
                    resId = R.layout.chat_item_sent_img_msg_view;
                    break;
                }
                case 4: {
                    resId = R.layout.chat_item_released_msg_view;
                    break;
                }
                case 5: {
                    resId = R.layout.chat_item_system_msg_view;
                    break;
                }
                case 7: {
                    resId = R.layout.chat_item_my_released_msg_view;
                    break;
                }
            }
            return resId;
        }

        @Override
        public void initConvertView(View convertView) {
            // findViewById returns null for ids the chosen layout lacks, which is why the steps
            // below check each view first.
            chatUsername = (TextView) convertView.findViewById(R.id.chatUsername);
            chatTextMsg = (TextView) convertView.findViewById(R.id.chatMsg);
            chatSysMsg = (TextView) convertView.findViewById(R.id.chatSysMsg);
            chatImgMsg = (AsyncImageView) convertView.findViewById(R.id.chatImgMsg);
            chatImgFailure = (ImageView) convertView.findViewById(R.id.chatImgFailure);
            chatProgressbar = (ProgressView) convertView.findViewById(R.id.chatProgressbar);
            chatImgHead = (AsyncImageView) convertView.findViewById(R.id.chatHeadPic);
            rlImgDiv = convertView.findViewById(R.id.rlImgDiv);
            if (chatImgHead != null) {
                chatImgHead.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
                    @Override
                    public Bitmap onImageLocalBitmap(String imgUrl, Bitmap localBitmap) {
                        // Avatars are drawn as round bitmaps once loaded locally; a null bitmap
                        // passes through unchanged.
                        return localBitmap == null ? null : ImageUtil.toRoundBitmap(localBitmap);
                    }
                });
            }

            if (chatImgMsg != null) {
                chatImgMsg.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
                    @Override
                    public Bitmap onImageLocalBitmap(String imgUrl, Bitmap localBitmap) {
                        // Message images are scaled against DP_120_PX, with the URL passed along
                        // to the scaling helper.
                        return ImageUtil.getScaleImageByDegree(localBitmap, DP_120_PX, imgUrl);
                    }
                });
            }

            if (rlImgDiv != null) {
                rlImgDiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // The tap is caught on the image container rather than on the image view
                        // itself.
                        if (null != mItemClickListener)
                            mItemClickListener.onImgMsgClick(mPosition);
                    }
                });
            }

            if (chatTextMsg != null) {
                chatTextMsg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (null != mItemClickListener) {
                            // The tag is true only for type 1, a sent text, so the listener can
                            // tell its own message from a received one by reading the anchor's
                            // tag.
                            v.setTag(getItemViewType(mPosition) == 1);
                            mItemClickListener.onTextMsgClick(v, mPosition);
                        }
                        // Returning true consumes the long press even when no listener is set, so
                        // no ordinary click follows it.
                        return true;
                    }
                });
            }

            if (chatImgHead != null)
                chatImgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if (null != mItemClickListener)
                            mItemClickListener.onHeadClick(mPosition);
                    }
                });

            // The retry listener is only attached here if the icon is already visible;
            // invalidateConvertView resets it from sendStatus on every bind.
            if (chatImgFailure != null && chatImgFailure.getVisibility() == View.VISIBLE) {
                chatImgFailure.setOnClickListener(onRetryClickListener);
            }

            // These card views exist only in the notice card layouts; invalidateConvertView uses
            // them without null checks only for types 4 and 7, so both layouts must contain all of
            // them.
            chatWallImg=(AsyncImageView)convertView.findViewById(R.id.chatWallImg);
            chatWallTitle=(TextView)convertView.findViewById(R.id.chatWallTitle);
            chatWallContent=(TextView)convertView.findViewById(R.id.chatWallContent);
            chatWallDiv=convertView.findViewById(R.id.chatWallDiv);
            chatWallPrompt=(TextView)convertView.findViewById(R.id.chatWallPrompt);
            if(chatWallDiv !=null){
                chatWallDiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if (null != mItemClickListener)
                            mItemClickListener.onWallMsgClick(mPosition);
                    }
                });
            }
        }

        @Override
        public void invalidateConvertView() {
            DBManager.Message item = getItem(mPosition);

            // A missing item leaves the recycled row's previous contents in place.
            if (null == item)
                return;
            if (chatImgHead != null && item.user != null) {
                // The avatar URL is looked up by user id in the IM manager's avatar map rather
                // than read from the message; the id must be non-null for longValue.
                chatImgHead.setAsyncCacheImage(QaApplication.getIMManager().getUserAvatars().get(item.user.getId().longValue()), R.drawable.ic_def_user_small);
            }
            if (chatUsername != null && item.user != null) {
                chatUsername.setText(item.user.username);
            }
            //发布的消息
            if (item.contentType == 4 || item.contentType == 7) {
                // With no wall data the card keeps whatever it showed for an earlier message.
                if (item.wall != null) {
                    // An empty image URL hides the card image so the card collapses to its text.
                    if(TextUtils.isEmpty(item.wall.imgUrl)){
                        chatWallImg.setVisibility(View.GONE);
                    }else{
                        chatWallImg.setVisibility(View.VISIBLE);
                        chatWallImg.setAsyncCacheImage(item.wall.imgUrl, R.drawable.layer_bg_cover_def_60);
                    }
                    chatWallTitle.setText(item.wall.title);
                    // The message text becomes the prompt line of the card, separate from the
                    // card's own title and content.
                    chatWallPrompt.setText(item.contentText);
                    chatWallContent.setText(item.wall.content);
                }
            }else{
                if (chatTextMsg != null) {
                    chatTextMsg.setText(item.contentText);
                }

                if (chatImgMsg != null) { // 根据图片宽高调整大小
                    // The size is set before the load call because that call scales by the layout
                    // params; the cast assumes the image sits in a RelativeLayout.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) chatImgMsg.getLayoutParams();
                    lp.width = item.width;
                    lp.height = item.height;
                    chatImgMsg.setAsyncCacheScaleImageByLp(item.imgPath, android.R.color.transparent);
                }

                if (chatSysMsg != null) {
                    // A system row with no text shows the message time instead, formatted by
                    // TimeUtil.
                    chatSysMsg.setText(item.contentText == null ? TimeUtil.getFormatTime(item.time) : item.contentText);
                }

                if (chatImgFailure != null && chatProgressbar != null) {
                    // Status 11 shows the progress view, 13 shows a tappable failure icon, and any
                    // other value hides both; the listener is removed whenever the icon is hidden,
                    // so an invisible icon ignores taps.
                    if (item.sendStatus == 11) {
                        chatImgFailure.setOnClickListener(null);
                        chatImgFailure.setVisibility(View.INVISIBLE);
                        chatProgressbar.setVisibility(View.VISIBLE);
                    } else if (item.sendStatus == 13) {
                        chatImgFailure.setOnClickListener(onRetryClickListener);
                        chatImgFailure.setVisibility(View.VISIBLE);
                        chatProgressbar.setVisibility(View.INVISIBLE);
                    } else {
                        chatImgFailure.setOnClickListener(null);
                        chatImgFailure.setVisibility(View.INVISIBLE);
                        chatProgressbar.setVisibility(View.INVISIBLE);
                    }
                }
            }





        }

        /************************************************************
         * 重发点击事件
         ***********************************************************/
        private View.OnClickListener onRetryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // One instance per holder, attached or removed by invalidateConvertView depending
                // on send status.
                if (null != mItemClickListener) {
                    // The failure icon itself is passed as the anchor view.
                    mItemClickListener.onRetryClick(v, mPosition);
                }
            }
        };
    }

}
