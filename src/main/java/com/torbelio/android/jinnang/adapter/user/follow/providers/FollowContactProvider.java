/*
 * Binds one contact row in the follow list and handles its follow button. Each contact is drawn
 * one of two ways: an app user gets a description, a follow-state button and taps that open their
 * profile; anyone else gets an invite button that opens an SMS. handleFollowAction sends the
 * follow request, skipping it while an identical one is still running. On success it updates both
 * the bound ContactQyer and the button, so the row looks the same when convert runs on it again.
 */
package com.torbelio.android.jinnang.adapter.user.follow.providers;

import android.app.Activity;
import android.widget.TextView;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.bean.user.follow.ContactQyer;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.share.util.ShareSystemUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;

import rx.functions.Action1;

public class FollowContactProvider extends BaseItemProvider<ContactQyer, BaseViewHolder> {
    /**
     * Used both to open the profile screen and to send the invite SMS. It is also checked in the
     * request callback, so that views are not updated while the activity is finishing.
     */
    private Activity mActivity;

    public FollowContactProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        // Row type number that the multi-type adapter uses to send ContactQyer rows to this
        // provider.
        return 12;
    }

    @Override
    public int layout() {
        return R.layout.item_user_follow_contacts_qyer;
    }

    @Override
    public void convert(BaseViewHolder helper, ContactQyer item, int position) {
        // A null item leaves the recycled row exactly as its previous binding left it.
        if (item == null) {
            return;
        }
        FrescoImageView iv = (FrescoImageView) helper.getView(R.id.aivAvatar);
        iv.setImageURI(item.getAvatar());

        helper.setText(R.id.tvUserName, item.getName());

        final TextView tvFocus = (TextView) helper.getView(R.id.tvFocus);

        // Passes true for official accounts and false otherwise, so the badge is set on every bind
        // rather than carried over from a recycled row.
        if (item.isOffical()) {
            helper.setGone(R.id.ivOfficial, true);
        } else {
            helper.setGone(R.id.ivOfficial, false);
        }

        if (item.isQyer()) {
            helper.setGone(R.id.tvDes, true);
            helper.setText(R.id.tvDes, item.getDes());

            // Already-followed rows get the grey style and a null listener. The listener has to be
            // cleared, because a recycled row could still hold a follow handler from an earlier
            // item.
            if (item.IsFollow()) {
                tvFocus.setText("已关注");
                tvFocus.setTextColor(tvFocus.getContext().getResources().getColor(R.color.black_trans60));
                tvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
                tvFocus.setOnClickListener(null);
            } else {
                tvFocus.setText("+关注");
                tvFocus.setTextColor(tvFocus.getContext().getResources().getColor(R.color.black_trans90));
                tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
                tvFocus.setOnClickListener(v -> {
                    // The position is read when the tap happens rather than when the row is bound,
                    // so the analytics event gets the row's current position.
                    handleFollowAction(helper.getAdapterPosition(), item, tvFocus);
                });
            }
            helper.getView(R.id.rlUserInfo).setOnClickListener(v -> {
                UserProfileActivity.startActivity(mActivity, item.getUid());
            });
            helper.getView(R.id.flAvatar).setOnClickListener(v -> {
                UserProfileActivity.startActivity(mActivity, item.getUid());

            });

        } else {
            // Invite rows clear the profile tap handlers, because these views may have been bound
            // to an app user before.
            helper.setGone(R.id.tvDes, false);
            tvFocus.setText("邀请");
            tvFocus.setTextColor(tvFocus.getContext().getResources().getColor(R.color.black_trans90));
            tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
            helper.getView(R.id.rlUserInfo).setOnClickListener(null);
            helper.getView(R.id.flAvatar).setOnClickListener(null);
            tvFocus.setOnClickListener(v -> {
                // Sends a fixed invite text from resources to the contact's phone number through
                // the system SMS screen.
                String content = mActivity.getResources().getString(R.string.follow_invite_contact);
                ShareSystemUtil.sendSMS(mActivity, item.getPhone(), content);
            });
        }
    }

    /**
     * 关注/反关注
     *
     * @param item
     * @param tvFocus
     */
    public void handleFollowAction(final int position, final ContactQyer item, final TextView tvFocus) {
        // Picks the unfollow URL when the item is marked followed and the follow URL otherwise.
        // After the early return below, only the follow URL is ever requested.
        String url;
        if (item.IsFollow()) {
            url = UserHtpUtil.URL_USER_UNFOLLOW;
        } else {
            url = UserHtpUtil.URL_USER_FOLLOW;
        }
        // The request tag joins the URL, the uid and the boolean follow state, for example the
        // follow URL followed by "42false". A second tap on the same contact builds the same tag,
        // so it is dropped while the first request is still in flight.
        String tag = url + item.getUid() + item.IsFollow();
        if (JoyHttp.getLauncher().isLaunched(tag)) {
            LogMgr.w("handleFollowAction", tag + "----> isLaunched");
            return;
        }
        // Already-followed contacts send no request and log no analytics event.
        if (item.IsFollow()) {
            return;
        }
        QyerAgent.onQyEvent("followContact",
                new QyerAgent.QyEvent("pos", position),
                new QyerAgent.QyEvent("uid", item.getUid()));

        // Builds a GET request from the target uid and the current user's token. Tagging it with
        // the same string lets isLaunched find it on a later tap.
        final QyerRequest request = QyerReqFactory.newGet(url, FollowResult.class, UserHtpUtil.getFollowTaParams(item.getUid(), QaApplication.getUserManager().getUserToken()));
        request.setTag(tag);

        JoyHttp.getLauncher().launchRefreshOnly(request, request.getTag())
                .subscribe(new Action1<FollowResult>() {
                    @Override
                    public void call(FollowResult response) {
                        // The response can arrive after the user has left the screen; in that case
                        // nothing is touched.
                        if (mActivity.isFinishing()) {
                            return;
                        }
                        if (!item.IsFollow()) {
                            tvFocus.setText("已关注");
                            // The model is set to "1" together with the button. convert reads
                            // IsFollow on every rebind, so the row keeps the followed style after
                            // scrolling.
                            item.setIsFollow("1");
                            tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans60));
                            tvFocus.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
                        } else {
                            tvFocus.setText("+关注");
                            item.setIsFollow("0");
                            tvFocus.setTextColor(mActivity.getResources().getColor(R.color.black_trans90));
                            tvFocus.setBackgroundResource(R.drawable.shape_ugc_focus_bg);
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // Cancelled requests pass through the base error handling without a toast.
                        // All other errors show their message.
                        if (!joyError.isCancelCaused()) {
                            ToastUtil.showToast(joyError.getMessage());
                        }
                    }
                });

    }
}
