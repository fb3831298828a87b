/*
 * Renders the forum home's recommended-author section as a horizontal strip of author cards with
 * avatar, name, description and a follow button. convert builds a new inner adapter over the
 * digest authors on every bind and sends the "more" link through the app's URL router. Each card
 * holder keeps its bound item in a field, so click handlers act on whatever item was bound last.
 * Following checks login, an in-flight request and the network, then sends a GET request; on
 * success it marks the item as followed and refreshes the strip.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.bean.main.BbsHotAuthor;
import com.torbelio.android.jinnang.bean.main.BbsHotDigestAuthor;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.Map;

import rx.functions.Action1;

public class MainBbsRecommendAuthorProvider extends BaseItemProvider<BbsHotAuthor, BaseViewHolder> {
    private Activity mActivity;

    public MainBbsRecommendAuthorProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        // View type key used to select this provider; it is distinct from the 3 and 5 of the other
        // providers.
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_bbs_home_author;
    }

    @Override
    public void convert(BaseViewHolder helper, final BbsHotAuthor data, int position) {
        if (data != null) {
            if (CollectionUtil.isNotEmpty(data.getDigest_author())) {
                helper.getView(R.id.tvAddDigAuthor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty link makes the button do nothing; otherwise the router matches
                        // the URL and the callback opens the matching screen from mActivity.
                        if (TextUtil.isNotEmpty(data.getMore_digest_author())) {
                            QaApplication.getUrlRouter().doMatch(data.getMore_digest_author(), new MatchListener() {
                                @Override
                                public boolean callBack(TypePool typePool, UrlOption urlOption, String url) {
                                    return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, url);
                                }
                            });
                        }
                    }
                });
                RecyclerView rvSuItem = helper.getView(R.id.rvDigSubItem);
                // Disabling nested scrolling keeps vertical gestures on the outer list.
                rvSuItem.setNestedScrollingEnabled(false);
                rvSuItem.setLayoutManager(new LinearLayoutManager(rvSuItem.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // A fresh adapter per bind means follow states come only from the current data
                // list.
                RvAuthorSubItemAdpater adapter = new RvAuthorSubItemAdpater();
                rvSuItem.setAdapter(adapter);
                adapter.setData(data.getDigest_author());
                adapter.notifyDataSetChanged();
            }
        }
    }


    class RvAuthorSubItemAdpater extends ExRvAdapter<RvAuthorSubItemAdpater.AuthorViewHolder, BbsHotDigestAuthor> {

        @Override
        public AuthorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AuthorViewHolder(inflateLayout(parent, R.layout.item_bbs_artical_today_digauthor));
        }

        class AuthorViewHolder extends ExRvViewHolder<BbsHotDigestAuthor> {

            @BindView(R.id.fivAuthorUserPhoto)
            FrescoImageView fivAuthorUserPhoto;
            @BindView(R.id.tvAuthorName)
            TextView tvAuthorName;
            @BindView(R.id.tvThreadNum)
            TextView tvThreadNum;
            @BindView(R.id.tvLikeNum)
            TextView tvLikeNum;
            @BindView(R.id.iv_follow_status)
            ImageView ivAdd;
            @BindView(R.id.rl_item)
            RelativeLayout rlItem;
            @BindView(R.id.tvDesc)
            TextView tvDesc;
            /**
             * Tag passed through executeFollowHttpTask so the success handler knows which action
             * finished; follow is the only one used here.
             */
            private final int HTTP_TASK_WHAT_FOLLOW_TA = 1;
            BbsHotDigestAuthor itemCompany;

            /**
             * Last follow request sent; its tag is used to ignore taps while a request is still
             * running.
             */
            QyerRequest<FollowResult> mFollowRequest;

            public AuthorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, getItemView());
                // Registers this holder with the adapter's click handling.
                bindOnClickListener(this);
            }

            @Override
            public void invalidateItemView(int position, final BbsHotDigestAuthor item) {
                itemCompany = item;
                // The margin is set in both branches because holders are recycled: only position 0
                // gets the 15dp lead-in, and a reused holder must be reset to 0.
                if (position > 0) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    rlItem.setLayoutParams(layoutParams);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    layoutParams.leftMargin = DensityUtil.dip2px(15);
                    rlItem.setLayoutParams(layoutParams);

                }
                fivAuthorUserPhoto.setImageURI(item.getUser_avatar());
                tvAuthorName.setText(item.getUser_name());
                tvDesc.setText(item.getDesc());
                // The follow icon and its handler are replaced on every bind, so a recycled holder
                // never keeps the previous author's listener. Authors who are already followed
                // only get a toast.
                if (itemCompany.isNoRelation()) {
                    ivAdd.setImageResource(R.drawable.ic_user_no_focused);
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengAgent.onEvent(mActivity, "bbsHomeAuthorFollowClick");
                            onFollowActionViewClick();
                        }
                    });
                } else {
                    ivAdd.setImageResource(R.drawable.ic_user_has_focused);
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengAgent.onEvent(mActivity, "bbsHomeAuthorFollowClick");
                            showToast("已经关注啦");
                        }
                    });
                }

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field instead of the parameter, so a click always uses the
                        // item bound last; a card with an empty uid does nothing.
                        if (itemCompany != null) {
                            String uid = itemCompany.getUid();
                            if (TextUtil.isNotEmpty(uid)) {
                                UmengAgent.onEvent(mActivity, "bbsHomeAuthorCardClick");
                                UserProfileActivity.startActivity(mActivity, uid);
                            }
                        }
                    }
                });
            }


            private void onFollowActionViewClick() {
                // The checks run in this order: not logged in opens login with request code 1000;
                // a running request drops the tap, so a double tap sends only one; no network
                // shows a toast.
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startLoginActivityForResult(mActivity, 1000);
                    return;
                }
                if (mFollowRequest != null && JoyHttp.isRequestLaunched(mFollowRequest.getTag())) {
                    return;
                }
                if (DeviceUtil.isNetworkDisable()) {
                    showToast(R.string.toast_common_no_network);
                    return;
                }
                // Checked again because the state may have changed since the listener was set.
                if (itemCompany.isNoRelation()) {
                    executeFollowHttpTask(HTTP_TASK_WHAT_FOLLOW_TA, UserHtpUtil.URL_USER_FOLLOW, UserHtpUtil.getFollowTaParams(itemCompany.getUid(), QaApplication.getUserManager().getUserToken()), UserHtpUtil.getBaseHeader());
                }
            }

            /**
             * Builds the request, stores it in mFollowRequest for the in-flight check, and starts
             * it through the launcher's refresh-only path.
             */
            private void executeFollowHttpTask(final int what, String apiUrl, Map<String, String> params, Map<String, String> headers) {
                mFollowRequest = QyerReqFactory.newGet(apiUrl, FollowResult.class, params, headers);
                JoyHttp.getLauncher().launchRefreshOnly(mFollowRequest).subscribe(new Action1<FollowResult>() {
                    @Override
                    public void call(FollowResult result) {
                        if (what == HTTP_TASK_WHAT_FOLLOW_TA) {
                            // 关注成功
                            showToast("关注成功");
                            // Sets the shared item's relation to 2 and swaps the icon at once for
                            // immediate feedback. Clearing the listener stops further taps, and
                            // notifyDataSetChanged rebinds every card from its item.
                            itemCompany.setRelation(2);
                            ivAdd.setImageResource(R.drawable.ic_user_has_focused);
                            ivAdd.setOnClickListener(null);
                            notifyDataSetChanged();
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
                    }
                });
            }
        }
    }
}
