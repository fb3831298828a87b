package com.torbelio.android.jinnang.activity.user.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.NotificationUnRead;
import com.torbelio.android.jinnang.bean.user.message.ActivityMessage;
import com.torbelio.android.jinnang.bean.user.message.UserMessageFetch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Head of the message center: unread counts of comments, likes and new fans, red dots on the
 * order, notice and activity rows, and a tip to turn on notifications when they are off. Each of
 * these views hands its click to the widget view click listener.
 */
public class UserMessageHeaderWidget extends ExLayoutWidget {

    private TextView mTvCommentCount;
    private TextView mTvLikeCount;
    private TextView mTvFansCount;
    private View mOrderRedDot;
    private View mNoticeRedDot;
    private View mActivityRedDot;
    private View mOpenPush;

    public UserMessageHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objs) {
        View view = ViewUtil.inflateLayout(R.layout.view_user_message_header);
        mTvCommentCount = (TextView) view.findViewById(R.id.tvCommentCount);
        mTvLikeCount = (TextView) view.findViewById(R.id.tvLikeCount);
        mTvFansCount = (TextView) view.findViewById(R.id.tvFansCount);
        mOrderRedDot = view.findViewById(R.id.vOrdeRedDot);
        mNoticeRedDot = view.findViewById(R.id.vTipRed);
        mActivityRedDot = view.findViewById(R.id.vFootTipRed);
        mOpenPush = view.findViewById(R.id.tv_open_push);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        };
        int[] clickIds = {R.id.tvComment, R.id.tvCommentCount, R.id.tvLike, R.id.tvLikeCount, R.id.tvFans, R.id.tvFansCount,
                R.id.clOrderMsg, R.id.clNoticeMsg, R.id.clActivityMsg, R.id.tv_open_push};
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(listener);
        }
        return view;
    }

    public void invalidate(UserMessageFetch content) {
        if (content == null) {
            return;
        }
        ViewUtil.showView(getContentView());
        setCount(mTvCommentCount, content.getCommentCount());
        setCount(mTvLikeCount, content.getLikeCount());
        setCount(mTvFansCount, content.getFansCount());
        setDot(mOrderRedDot, total(content.getPaysList()) > 0);
        setDot(mNoticeRedDot, total(content.getNoticeList()) > 0);
        setDot(mActivityRedDot, hasUnreadActivity(content.getActivityList()));
    }

    /**
     * The tip to turn on notifications shows only while they are off.
     */
    public void onResume() {
        setDot(mOpenPush, !NotificationManagerCompat.from(getActivity()).areNotificationsEnabled());
    }

    public void commentMsgReaded() {
        setCount(mTvCommentCount, null);
    }

    public void likeMsgReaded() {
        setCount(mTvLikeCount, null);
    }

    public void fansMsgReaded() {
        setCount(mTvFansCount, null);
    }

    public void orderMsgReaded() {
        setDot(mOrderRedDot, false);
    }

    public void noticeMsgReaded() {
        setDot(mNoticeRedDot, false);
    }

    /**
     * Activities dated before now count as read from here on.
     */
    public void activityMsgReaded() {
        QaApplication.getCommonPrefs().saveActivityNoticeOpenTime(System.currentTimeMillis());
        setDot(mActivityRedDot, false);
    }

    private boolean hasUnreadActivity(List<ActivityMessage> list) {
        if (list == null) {
            return false;
        }
        long lastOpen = QaApplication.getCommonPrefs().getActivityNoticeLastOpenTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (ActivityMessage message : list) {
            try {
                if (format.parse(message.getDate()).getTime() > lastOpen) {
                    return true;
                }
            } catch (ParseException e) {
                return true;
            }
        }
        return false;
    }

    private int total(NotificationUnRead unRead) {
        return unRead == null ? 0 : unRead.getTotal();
    }

    private void setCount(TextView tv, NotificationUnRead unRead) {
        int total = total(unRead);
        if (total > 0) {
            tv.setText(total > 99 ? "99+" : String.valueOf(total));
            ViewUtil.showView(tv);
        } else {
            tv.setText("");
            ViewUtil.hideView(tv);
        }
    }

    private void setDot(View view, boolean show) {
        if (show) {
            ViewUtil.showView(view);
        } else {
            ViewUtil.goneView(view);
        }
    }
}
