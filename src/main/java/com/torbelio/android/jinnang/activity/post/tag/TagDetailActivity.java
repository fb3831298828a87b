/*
 * Shows the detail screen for a tag id passed in the intent. initData reads the id and a flag,
 * getRequest builds a GET for the tag detail, and invalidateContent stores the result and attaches
 * either a general tag fragment or a hotel tag-group fragment, depending on the data. The default
 * loading hook is suppressed; instead a loading indicator is shown in onCreate and hidden in
 * hideLoading and onDestroy. A share panel is built on creation and opens when a ShareTag event
 * arrives on the main thread. Picking an item shares the loaded tag's cover, name, description and
 * page URL to the chosen channel.
 */
package com.torbelio.android.jinnang.activity.post.tag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.qy.qyshare.util.ShareWeixinUtil;
import com.torbelio.android.hotel.activity.biu.HotelTagGroupFragment;
import com.torbelio.android.hotel.event.ShareTag;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SubTag;
import com.torbelio.android.jinnang.bean.post.TagDetail;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PostHttpUtil;
import com.torbelio.android.jinnang.share.activity.WbShareActivity;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:标签详情界面
 */
public class TagDetailActivity extends BaseHttpUiActivity<TagDetail> {

    /**
     * Tag id from the "id" extra; it is sent in the detail request and also passed to the hotel
     * fragment.
     */
    private String     mTagId;
    /**
     * Last loaded detail, null until a response with data arrives; sharing does nothing while it
     * is null.
     */
    private TagDetail  mTagDetail;
    private JoyShare   mShare;
    /**
     * From the "data01" extra, defaulting to true when the extra is absent; only the hotel
     * fragment receives it.
     */
    private boolean    showEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so onShare receives ShareTag events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_tag_detail);
        //单独设置沉浸式
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The translucent-status flag would override the bar colour, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to apply, so both
        // flags are set before the transparent colour.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //分享弹框
        mShare = initShareDialog();
        // Every panel click goes to callbackItemClick, which picks the channel from the item's
        // icon resource.
        mShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem item) {
                callbackItemClick(item);
            }
        });
        //显示loading
        if (!LoadingUtil.isShowing()) {
            LoadingUtil.show(this);
        }
        launchRefreshOnly();
    }

    @Override
    public void showLoading() {
        // 中断默认展示loading方法,在相关地方手动调用
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Runs when the request ends, with or without data, so the loading shown in onCreate
        // never stays.
        LoadingUtil.hide();
    }

    /**
     * 分享回调
     */
    private void callbackItemClick(ShareItem item) {
        // A click before the detail loads returns early, which also leaves the panel open.
        if (null == mTagDetail) {
            return;
        }
        ShareInfo info = new ShareInfo();
        info.setImageUri(mTagDetail.getCover());
        info.setTitle(mTagDetail.getTagName());
        info.setContent(mTagDetail.getDesc());
        info.setUrl(mTagDetail.getShare_h5_url());
        // Channels are matched by the icon ids used in initShareDialog, so changing an icon there
        // means changing its case here; both QQ cases log the same event name.
        switch (item.mIconResId) {
            case R.drawable.ic_share_qq:
                UmengAgent.onEvent(this, "share_QQ");
                QaShareDialog.sendToQQMSG(this, info);
                break;
            case R.drawable.ic_share_qq_zone:
                UmengAgent.onEvent(this, "share_QQ");
                QaShareDialog.sendToQQZone(this, info);
                break;
            case R.drawable.ic_share_wechat:
                UmengAgent.onEvent(this, "share_wechat");
                // Nothing is sent when checkWeixinApp returns false, but the panel still closes
                // below.
                if (QaShareDialog.checkWeixinApp()) {
                    ShareWeixinUtil.getInstance(this).sendWeixinSession(info.getTitle(), info.getContent(), info.getUrl(), info.getImageUri());
                }
                break;
            case R.drawable.ic_share_wechat_moments:
                UmengAgent.onEvent(this, "share_wechatCircle");
                if (QaShareDialog.checkWeixinApp()) {
                    // Moments text is the title and description joined by a newline, e.g.
                    // "Name\nDesc".
                    ShareWeixinUtil.getInstance(this).send2WeixinTimeline(info.getUrl(), String.format(
                            "%s\n%s", info.getTitle(), info.getContent()), info.getImageUri());
                }
                break;
            case R.drawable.ic_share_weibo:
                UmengAgent.onEvent(this, "share_weibo");
                // Weibo text puts title, description and URL on three lines; the URL and image are
                // also passed separately.
                WbShareActivity.share(this, String.format("%s\n%s\n%s", info.getTitle(), info.getContent(), info.getUrl()), info.getUrl(), info.getImageUri());
                break;
        }
        // Runs for any item once the detail is loaded, including an icon no case matches.
        mShare.dismiss();
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the extra is missing, though the startActivity helpers never launch with an
        // empty id.
        mTagId = getIntent().getStringExtra("id");
        showEnter = getIntent().getBooleanExtra("data01", true);
    }

    @Override
    protected boolean invalidateContent(TagDetail data) {
        if (null != data) {
            mTagDetail = data;
            // The transaction is committed only when a fragment is newly added; otherwise it is
            // left unused.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!data.isHotel()) {
                TagDetailFragment fragment;
                // An existing fragment with this tag, for example one restored after the activity
                // is recreated, is left as is and not given the new data, so no second copy is
                // added to the content view.
                if (null != getSupportFragmentManager().findFragmentByTag("tagDetailFragment")) {
                    fragment = (TagDetailFragment) getSupportFragmentManager().findFragmentByTag("tagDetailFragment");
                } else {
                    fragment = TagDetailFragment.newInstance();
                    fragment.setTagDetail(data, mTagId);
                    transaction.add(getContentView().getId(), fragment, "tagDetailFragment");
                    transaction.commit();
                }
            } else {
                HotelTagGroupFragment fragment;
                if (null != getSupportFragmentManager().findFragmentByTag("hotelTagGroupFragment")) {
                    fragment = (HotelTagGroupFragment) getSupportFragmentManager().findFragmentByTag("hotelTagGroupFragment");
                } else {
                    // The hotel fragment gets the id and showEnter rather than the detail object.
                    fragment = HotelTagGroupFragment.newInstance(mTagId,showEnter);
                    transaction.add(getContentView().getId(), fragment, "hotelTagGroupFragment");
                    transaction.commit();
                }
            }
            // Any non-null response returns true; a null one returns false and attaches nothing.
            return true;
        }
        return false;
    }

    @Override
    protected Request<TagDetail> getRequest() {
        // Only mTagId varies between requests; the other arguments are fixed.
        return QyerReqFactory.newGet(HttpApi.URL_GET_TAG_DETAIL, TagDetail.class,
                PostHttpUtil.getTagDetailParams(0, 0, mTagId, 0, false, true));
    }


    /**
     * 构建分享view
     */
    private JoyShare initShareDialog() {
        // The list order sets the order of items in the panel.
        JoyShare share = new JoyShare(this);
        List<ShareItem> list = new ArrayList<>();
        list.add(new ShareItem(R.drawable.ic_share_wechat, R.string.wechat));
        list.add(new ShareItem(R.drawable.ic_share_wechat_moments, R.string.wechat_moments));
        list.add(new ShareItem(R.drawable.ic_share_weibo, R.string.weibo));
        list.add(new ShareItem(R.drawable.ic_share_qq, R.string.qq));
        list.add(new ShareItem(R.drawable.ic_share_qq_zone, R.string.qq_zone));
        share.setData(list);
        return share;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShare(ShareTag event) {
        // Ignores null events and events arriving before the panel is built.
        if (null != event && null != mShare) {
            mShare.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the panel whenever the activity resumes, e.g. on return from a share app opened
        // from it.
        if (null != mShare) {
            mShare.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Hidden before super.onDestroy so the indicator does not outlive the activity if the
        // request never finished.
        LoadingUtil.hide();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null or empty id launches nothing.
     */
    public static void startActivity(Activity activity, String id,boolean showEnter) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, TagDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("data01", showEnter);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, SubTag tag) {
        // Goes through the id-only overload, so showEnter takes its default of true.
        startActivity(activity, tag.getTag_id());
    }

    /**
     * Leaves out "data01", so the default of true in initData applies.
     */
    public static void startActivity(Activity activity, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, TagDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


}
