package com.torbelio.android.jinnang.activity.user;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.user.UserWebMsgAdapter;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.bean.user.NotificationUnRead;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserWebMsgListFragment extends QaHttpFrameXlvFragment<UserWebMsg> implements View.OnClickListener, UserMessageActivity.NotifyAllReadedListener {

    private UserWebMsgAdapter mAdapter;
    private View mCouponRed, mOrderRed;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
        executeUnreadMsg();
    }


    //---------------------------------init-----------------------------------------------------

    @Override
    protected void initData() {
        ((UserMessageActivity) getActivity()).setNotifyAllReadedListener(this);
        mAdapter = new UserWebMsgAdapter(getActivity());
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                onNotifyItemViewClick(position);
            }
        });
        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int position, View clickView) {
                onNotifyItemViewLongClick(position);
            }
        });
    }

    @Override
    protected void initContentView() {
        setPageLimit(20);
        setListViewBackground(android.R.color.white);
        setSwipeRefreshEnable(false);
        setAdapter(mAdapter);
        getListView().addHeaderView(initHeader());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llCouponDiv) {
            hideView(mCouponRed);
            UserMessageCouponListActivity.startActivity(getActivity());

        } else if (v.getId() == R.id.llOrderDiv) {
            hideView(mOrderRed);
            UserMessageOrderListActivity.startActivity(getActivity());
        }
    }


    private View initHeader() {
        final View header = getActivity().getLayoutInflater().inflate(R.layout.view_user_webmsg_header, null);
        header.findViewById(R.id.llCouponDiv).setOnClickListener(this);
        header.findViewById(R.id.llOrderDiv).setOnClickListener(this);
        mCouponRed = header.findViewById(R.id.vCouponRedDot);
        mOrderRed = header.findViewById(R.id.vOrdeRedDot);
        return header;
    }


    //---------------------------------事件-----------------------------------------------------

    // item点击事件
    private void onNotifyItemViewClick(int position) {
        UserWebMsg.Msg item = mAdapter.getItem(position);
        if (item != null) {
            if (item.getUnread() == 1) {
                item.setUnread(0);
                mAdapter.notifyDataSetChanged();
                setCurrentMessageReaded(item.getNotification_id());
            }
            QaApplication.getUrlRouter().doMatch(item.getUrl(), new MatchListener() {
                @Override
                public boolean callBack(TypePool typePool, UrlOption urlOption, String tagPath) {
                    return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath);
                }
            });
        }
    }

    private void setCurrentMessageReaded(String notificationId) {
        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.newPost(HttpApi.URL_POST_NOTIFICATION_READAD, Void.class,
                UserHtpUtil.postNotificationReadedParams(notificationId, "notice"), UserHtpUtil.getBaseHeader()));
    }


    // 长按删除事件
    private void onNotifyItemViewLongClick(int position) {
        final UserWebMsg.Msg notify = mAdapter.getItem(position);
        if (notify != null) {
            final QaConfirmDialog dialog = QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                    onNotificationDelete(position);
                }
            });
            dialog.show();
        }
    }

    // 删除消息
    private void onNotificationDelete(final int position) {
        final String tag = QaTextUtil.createCustomJoyHttpTag(getClass().getSimpleName(), HttpApi.URL_GET_NOTIFICATION_DELETE, position + "");
        final UserWebMsg.Msg notify = mAdapter.getItem(position);
        if (notify == null || JoyHttp.isRequestLaunched(tag)) {
            return;
        }

        final QyerRequest<ResultJsonBean> request = QyerReqFactory.newGet(HttpApi.URL_GET_NOTIFICATION_DELETE, ResultJsonBean.class, UserHtpUtil.deleteNotificationsByIdParams(QaApplication.getUserManager().getUserToken(), notify.getNotification_id()), UserHtpUtil.getBaseHeader());
        JoyHttp.getLauncher()
                .launchRefreshOnly(request, tag)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showToast(R.string.toast_delete_ing);
                    }
                })
                .subscribe(new Action1<ResultJsonBean>() {
                               @Override
                               public void call(ResultJsonBean result) {
                                   if (result.isResult()) {
                                       mAdapter.remove(notify);
                                       mAdapter.notifyDataSetChanged();
                                       showToast(R.string.toast_delete_success);
                                   } else {
                                       showToast(R.string.toast_common_delete_failed);
                                   }
                               }
                           },
                        new QyerErrorAction() {
                            @Override
                            public void call(Throwable t) {
                                super.call(t);
                            }

                            @Override
                            public void call(JoyError error) {
                                super.call(error);
                                if (!error.isCancelCaused()) {
                                    showToast(R.string.toast_common_delete_failed);
                                }
                            }
                        });
    }

    // 请求未读消息
    private void executeUnreadMsg() {
        {
            final QyerRequest<NotificationUnRead> requestPay = QyerReqFactory.newGet(HttpApi.URL_GET_NOTIFICATION_UNREAD, NotificationUnRead.class, UserHtpUtil.getNotificationUNReadParams(QaApplication.getUserManager().getUserToken(), "pay"), UserHtpUtil.getBaseHeader());
            JoyHttp.getLauncher().launchRefreshOnly(requestPay)
                    .subscribe(new Action1<NotificationUnRead>() {
                                   @Override
                                   public void call(NotificationUnRead notificationUnRead) {
                                       if (notificationUnRead.getTotal() > 0) {
                                           showView(mOrderRed);
                                       } else {
                                           hideView(mOrderRed);
                                       }
                                   }
                               },
                            new QyerErrorAction() {
                                @Override
                                public void call(Throwable t) {
                                    super.call(t);
                                }

                                @Override
                                public void call(JoyError error) {
                                    super.call(error);
                                }
                            });
        }
        {
            final QyerRequest<NotificationUnRead> requestCoupon = QyerReqFactory.newGet(HttpApi.URL_GET_NOTIFICATION_UNREAD, NotificationUnRead.class, UserHtpUtil.getNotificationUNReadParams(QaApplication.getUserManager().getUserToken(), "coupon"), UserHtpUtil.getBaseHeader());
            JoyHttp.getLauncher().launchRefreshOnly(requestCoupon)
                    .subscribe(new Action1<NotificationUnRead>() {
                                   @Override
                                   public void call(NotificationUnRead notificationUnRead) {
                                       if (notificationUnRead.getTotal() > 0) {
                                           showView(mCouponRed);
                                       } else {
                                           hideView(mCouponRed);
                                       }
                                   }
                               },
                            new QyerErrorAction() {
                                @Override
                                public void call(Throwable t) {
                                    super.call(t);
                                }

                                @Override
                                public void call(JoyError error) {
                                    super.call(error);
                                }
                            });
        }
    }

    //---------------------------------网络-----------------------------------------------------

    @Override
    protected Request<UserWebMsg> getRequest() {
        return getXListViewRequest(getCurrentPageIndex(), getPageLimit());
    }

    @Override
    protected Request<UserWebMsg> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        return QyerReqFactory.newGet(HttpApi.URL_GET_NOTIFICATION_LIST, UserWebMsg.class, UserHtpUtil.getNotificationListParams(nextPageStartIndex, pageLimit, "notice", false));
    }

    @Override
    protected List<?> getListOnInvalidateContent(UserWebMsg result) {
        return result.getList();
    }

    @Override
    protected void handleSwitchContentOnFrameRefresh(boolean contentEnable) {
        hideLoading();
        showContent();
    }

    public static Fragment instantiate(Context context) {
        return Fragment.instantiate(context, UserWebMsgListFragment.class.getName());
    }

    @Override
    public void allReaded() {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItem(i).getUnread() == 1) {
                    mAdapter.getItem(i).setUnread(0);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
