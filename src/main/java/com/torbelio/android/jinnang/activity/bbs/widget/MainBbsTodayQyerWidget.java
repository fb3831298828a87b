/*
 * Shows a featured user card on the forum home: avatar, name, description, verification badge,
 * follow state, a gendered label, coloured tags and a horizontally snapping list of that user's
 * articles. onCreateView inflates the layout, binds the views and installs the click and scroll
 * handlers. invalidate then fills everything from a BbsTodayQyer and keeps it in item, which the
 * handlers read later. Tapping the follow icon, when logged in and not yet following, sends a
 * follow request. Its success updates the item's relation code and calls invalidate again to
 * redraw.
 */
package com.torbelio.android.jinnang.activity.bbs.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.main.HorizontalArticleAdapter;
import com.torbelio.android.jinnang.bean.main.BbsTodayQyer;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainBbsTodayQyerWidget extends ExLayoutWidget {


    /**
     * Kept for the follow request path, which runs outside onCreateView and so has no activity
     * parameter of its own.
     */
    Activity mActivity;


    @BindView(R.id.fivUserAvator)
    FrescoImageView fivUser;
    @BindView(R.id.img_user_certification)
    ImageView authIcon;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserDesp)
    TextView tvUserDesp;

    @BindView(R.id.rvSubItem)
    RecyclerView rvSubItem;

    @BindView(R.id.viewGroupTags)
    AutoChangeLineViewGroup viewGroupTags;

    @BindView(R.id.llTodayQyer)
    LinearLayout llTodayQyer;
    @BindView(R.id.iv_follow_status)
    ImageView ivFollow;
    @BindView(R.id.tvUserLabel)
    TextView tvUserLabel;

    /**
     * Last data given to invalidate; null until then, which is why the click handlers check it
     * first.
     */
    BbsTodayQyer item;
    /**
     * Created in onCreateView, so invalidate must not be called before the view exists.
     */
    HorizontalArticleAdapter adapter;

    public MainBbsTodayQyerWidget(Activity activity) {
        super(activity);
        mActivity = activity;
    }


    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = ViewUtil.inflateLayout(R.layout.view_bbs_today_qyer);
        // Fills every @BindView field from the inflated layout; it has to run before any of them
        // is touched below.
        ButterKnife.bind(this, contentView);
        rvSubItem.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        adapter = new HorizontalArticleAdapter();
        rvSubItem.setAdapter(adapter);
        // Snaps the horizontal list so it comes to rest with one article card centred after each
        // fling.
        new PagerSnapHelper().attachToRecyclerView(rvSubItem);
        // The lambda's item parameter is the tapped article, not the item field. Articles with no
        // view_url are ignored; otherwise the URL goes through the app's URL router, whose
        // callback logs the position and starts the matching screen.
        adapter.setOnItemClickListener((baseAdapter, itemView, position, item) -> {
            if (item != null) {
                String view_url = item.getView_url();
                if (TextUtil.isNotEmpty(view_url)) {
                    QaApplication.getUrlRouter().doMatch(view_url, new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String s) {
                            UmengAgent.onEvent(activity, "bbsHomeTopQyerThreadClick", position + "");
                            return ActivityUrlUtil2.startActivityByHttpUrl(activity, typePool, urlOption, s);
                        }
                    });
                }
            }
        });
        rvSubItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging falls to the default branch, so the pipeline stays in whatever state
                // the last settle or idle left it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //When the list is settling, stop loading image
                        Fresco.getImagePipeline().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //When the list is idle, resume loading image
                        Fresco.getImagePipeline().resume();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        llTodayQyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both loaded data and a user id, since the id is what the profile screen is
                // opened with.
                if (item != null && item.getUid() != null) {
                    UmengAgent.onEvent(activity, "bbsHomeTopQyerClick", item.getUid());
                    UserProfileActivity.startActivity(activity, item.getUid());
                }
            }
        });
        ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login with request code 1000. A user with no
                // relation to this person starts a follow, where false means no jump to the
                // profile after success. Anything else only shows an already-following toast.
                if (!QaApplication.getUserManager().isLogin()) {
                    ToastUtil.showToast( "请先登录再添加关注！");
                    LoginActivity.startLoginActivityForResult(activity, 1000);
                } else if (item != null && item.isNoRelation()) {
                    onUserFollowActionViewClick(false);
                } else {
                    ToastUtil.showToast( "已经关注啦");
                }
            }
        });
        return contentView;
    }

    public void invalidate(BbsTodayQyer itemData) {
        // Null leaves the card showing whatever it showed before.
        if (itemData == null) {
            return;
        }
        item = itemData;
        tvUserName.setText(item.getUser_name());
        tvUserDesp.setText(item.getDesc());
        fivUser.setImageURI(item.getAvatar());
        adapter.setData(itemData.getThread_list());
        adapter.notifyDataSetChanged();

        // user_auth must be a numeric string, as Integer.parseInt throws otherwise. Values other
        // than 1, 2 or 3, or an empty field, leave the badge image as it was.
        if (TextUtil.isNotEmpty(item.getUser_auth())) {
            switch (Integer.parseInt(item.getUser_auth())) {

                case 1:
                    //个人认证
                    authIcon.setImageResource(R.drawable.ic_auth_personal_red);
                    break;
                case 2:
                    // 企业认证
                    authIcon.setImageResource(R.drawable.ic_auth_enterprise_blue);
                    break;
                case 3:
                    // 官方认证
                    authIcon.setImageResource(R.drawable.ic_auth_official_green);
                    break;
            }
        }

        // Any code outside 1 to 4, including 0, shows the same add-follow icon as code 1.
        switch (item.getRelation()) {
            case 1: // 未关注
                ivFollow.setImageResource(R.drawable.ic_add_focuse);
                break;
            case 2: // 已关注
                ivFollow.setImageResource(R.drawable.ic_focuse_has);
                break;
            case 3: // 被关注
                ivFollow.setImageResource(R.drawable.ic_focuse_unhas);
                break;
            case 4: // 相互关注
                ivFollow.setImageResource(R.drawable.ic_focuse_all);
                break;
            default:
                ivFollow.setImageResource(R.drawable.ic_add_focuse);
                break;
        }
        // Only gender 2 gets the her label; 0, 1 and any other number get the his label, and an
        // empty gender leaves the label unchanged.
        if (TextUtil.isNotEmpty(item.getGender())){
            switch (Integer.parseInt(item.getGender())) {
                case 1:
                    tvUserLabel.setText("他的游记");
                    break;
                case 2:
                    tvUserLabel.setText("她的游记");
                    break;
                case 0:
                    tvUserLabel.setText("他的游记");
                    break;
                default:
                    tvUserLabel.setText("他的游记");
                    break;
            }
        }

        String tags = item.getTags();
        // Tags arrive as one comma-separated string: a value of a,b,c gives three tags, and a null
        // or empty string passes null so the tag group is hidden.
        List<String> strings = TextUtil.isNotEmpty(tags) ? Arrays.asList(tags.split(",")) : null;
        invalidateTags(strings);
    }



    private void invalidateTags(List<String> list) {
        // Old tag views are removed first so repeated invalidate calls do not stack tags.
        viewGroupTags.removeAllViews();
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(viewGroupTags);
            return;
        }
        for (int i = 0; i < CollectionUtil.size(list); i++) {
            View tagView = ViewUtil.inflateLayout(R.layout.item_search_hothistory_grid_subitem, null);
            TextView tvSubItem = (TextView) tagView.findViewById(R.id.tvSubItem);
            tvSubItem.setSingleLine(true);
            tvSubItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
            tvSubItem.setText(list.get(i));
            // Colours repeat every four tags: the tag at index 5 gets 5 % 4 = 1, the green style.
            switch (i % 4) {
                case 0:
                    tvSubItem.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_orange_99);
                    tvSubItem.setTextColor(tvSubItem.getResources().getColor(R.color.qa_orange_99));
                    break;
                case 1:
                    tvSubItem.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_green);
                    tvSubItem.setTextColor(tvSubItem.getResources().getColor(R.color.qa_green));
                    break;
                case 2:
                    tvSubItem.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_red);
                    tvSubItem.setTextColor(tvSubItem.getResources().getColor(R.color.qa_text_red));
                    break;
                case 3:
                    tvSubItem.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_cyan);
                    tvSubItem.setTextColor(tvSubItem.getResources().getColor(R.color.qa_cyan));
                    break;
                default:
                    break;
            }
            viewGroupTags.addView(tagView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Last follow request sent; its tag lets onUserFollowActionViewClick ignore taps while it is
     * still in flight.
     */
    QyerRequest<FollowResult> mFollowRequest;
    private final int HTTP_TASK_WHAT_FOLLOW_TA = 1;

    /**
     * Checks run in order: login, an in-flight request, network, then whether there is still no
     * relation, and a request is sent only when all pass. isJump is handed on to open the profile
     * after success.
     */
    private void onUserFollowActionViewClick(boolean isJump) {
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startLoginActivityForResult(mActivity, 1000);
        } else {
            if (mFollowRequest != null && JoyHttp.isRequestLaunched(mFollowRequest.getTag())) {
                return;
            }
            if (DeviceUtil.isNetworkDisable()) {
                ToastUtil.showToast(R.string.toast_common_no_network);
                return;
            }
            if (item.isNoRelation()) {
                executeFollowHttpTask(HTTP_TASK_WHAT_FOLLOW_TA, UserHtpUtil.URL_USER_FOLLOW,
                        UserHtpUtil.getFollowTaParams(item.getUid(), QaApplication.getUserManager().getUserToken()),
                        UserHtpUtil.getBaseHeader(), isJump);
            }
        }
    }

    private void executeFollowHttpTask(int what, String url, Map<String, String> postParams, Map<String, String> header, boolean isJump) {
        // Stored before launch so the in-flight check in onUserFollowActionViewClick can find its
        // tag.
        mFollowRequest = QyerReqFactory.newGet(url, FollowResult.class, postParams, header);
        JoyHttp.getLauncher().launchRefreshOnly(mFollowRequest).subscribe(new Action1<FollowResult>() {
            @Override
            public void call(FollowResult result) {
                ToastUtil.showToast( "关注成功");
                // Relation codes move to a followed state: 0 or 1 becomes 2 and 3 becomes 4, while
                // 2 and 4 stay as they are. invalidate then redraws the icon from the new code.
                if (item.getRelation() == 1||item.getRelation() == 0) {
                    item.setRelation(2);
                } else if (item.getRelation() == 3) {
                    item.setRelation(4);
                }
                invalidate(item);
                if (isJump) {
                    UserProfileActivity.startActivity(mActivity,item.getUid());
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }

            @Override
            public void call(JoyError e) {
                super.call(e);
            }
        });
    }
}
