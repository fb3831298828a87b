/*
 * Lets the user choose which feed tags to follow and submits the choice. getRequest describes the
 * tag-list GET, and invalidateContent takes the resulting HomeNotice and fills the flex box with
 * one tag view per tag. Each tag view shares a NoticeTagSelected with selectStateList: taps flip
 * that object and restyle the view, and submit later reads the same objects. Submit joins the
 * selected ids with commas and sends them in an update GET. On success it shows a toast, sends a
 * broadcast and closes with a slide-down animation.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.main.HomeNotice;
import com.torbelio.android.jinnang.bean.main.HomeNoticeTag;
import com.torbelio.android.jinnang.bean.main.NoticeTagSelected;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeFeedNoticeActivity extends QaHttpFrameVActivity<HomeNotice> {

    @BindView(R.id.notice_tag_box)
    FlexboxLayout mTagBox;
    @BindView(R.id.submit_notice)
    TextView      mSubmitBtn;
    @BindView(R.id.img_close)
    ImageButton   mCloseBtn;
    /**
     * One entry per rendered tag, in display order; the tag click listeners and the submit handler
     * read and write the same objects.
     */
    private List<NoticeTagSelected> selectStateList;
    /**
     * Reused on every submit and emptied with setLength(0) first, so ids from an earlier tap never
     * leak into the next request.
     */
    private StringBuilder           tagIdBuilder;
    private List<String>            selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_feed_notice_tag);
        launchRefreshOnly();
    }

    /**
     * Creates the collections that submit and invalidateContent write to; they must exist before
     * either of those runs.
     */
    @Override
    protected void initData() {
        selectStateList = new ArrayList<>();
        selectedId = new ArrayList<>();
        tagIdBuilder = new StringBuilder();
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        // Binding has to come first: the three view fields stay null until ButterKnife fills them,
        // and the listener setup below would throw without them.
        ButterKnife.bind(this);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avoids a second finish and exit animation when the activity is already closing.
                if (!isFinishing()) {
                    exit();
                }
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(HomeFeedNoticeActivity.this, "Home_feed_follow_setup_success");
                selectedId.clear();
                tagIdBuilder.setLength(0);
                // Only entries whose flag is set at tap time are sent, so the final toggle state
                // of each tag decides the request.
                for (NoticeTagSelected noticeTagSelected : selectStateList) {
                    if (noticeTagSelected.isSelected()) {
                        selectedId.add(noticeTagSelected.getTagId());
                    }
                }
                // Joins without a trailing comma: ids "3", "7", "9" become "3,7,9"; with nothing
                // selected an empty string is sent.
                for (int i = 0; i < selectedId.size(); i++) {
                    tagIdBuilder.append(selectedId.get(i));
                    if (i != selectedId.size() - 1) {
                        tagIdBuilder.append(",");
                    }
                }
                QyerRequest<String> updateBookTagReq = QyerReqFactory.newGet(HttpApi.URL_GET_UPDATE_BOOK_FEED_TAG, String
                        .class, MainHtpUtil.getUpdateBookTagParams(tagIdBuilder.toString()),
                        MainHtpUtil.getBaseHeader());
                // On success the screen closes; the error handler only delegates to
                // QyerErrorAction's own handling, so on failure the screen stays open with the
                // current selection.
                JoyHttp.getLauncher().launchRefreshOnly(updateBookTagReq).subscribe(new Action1<String>() {
                    @Override
                    public void call(String bookTagResult) {
                        ToastUtil.showToast("订阅成功");
                        // Sends a broadcast with this action string so the follow change is
                        // announced outside this screen.
                        sendBroadcast(new Intent("android.intent.qa.action.notice"));
                        if (!isFinishing()) {
                            exit();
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
        });
    }

    /**
     * Finishes with no enter animation for the screen underneath and slide_bottom_out for this
     * one, reversing the slide_bottom_in used in startActivity.
     */
    private void exit() {
        finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    @Override
    protected Request<HomeNotice> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_GET_BOOK_FEED_TAG, HomeNotice.class, MainHtpUtil
                .getNoticeTagParams(1), MainHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(HomeNotice homeNotice) {
        // tag_box is iterated without a null check, so it must be non-null here; a null or empty
        // user_tag_list only means nothing starts out selected.
        List<HomeNoticeTag> allTags = homeNotice.getTag_box();
        List<HomeNoticeTag> userTags = homeNotice.getUser_tag_list();
        List<String> userTagsId = new ArrayList<>();

        if (CollectionUtil.isNotEmpty(userTags)) {
            for (HomeNoticeTag userTag : userTags) {
                userTagsId.add(userTag.getTag_id());
            }
        }

        // Old tag views are removed before new ones are added, so reloading does not duplicate the
        // grid.
        mTagBox.removeAllViews();
        for (HomeNoticeTag tag : allTags) {
            final NoticeTagSelected noticeTagSelected = new NoticeTagSelected();
            noticeTagSelected.setTagId(tag.getTag_id());
            noticeTagSelected.setTagName(tag.getTag_name());
            // Pre-selects tags the user already follows; the match uses String equality on tag
            // ids.
            if (userTagsId.contains(tag.getTag_id())) {
                noticeTagSelected.setSelected(true);
            }
            mTagBox.addView(createTagView(tag, noticeTagSelected));
            selectStateList.add(noticeTagSelected);//记录选择状态的数据最终提交
        }
        // Reports true only when the tag list has at least one entry.
        return CollectionUtil.isNotEmpty(allTags);
    }

    private View createTagView(final HomeNoticeTag tag, final NoticeTagSelected noticeTagSelected) {
        View convertView;
        // Inflated with no parent, so the width set below comes from code and not from a parent's
        // layout rules.
        convertView = getLayoutInflater().inflate(R.layout.item_notice_tag, null);
        final TextView tagItem = (TextView) convertView.findViewById(R.id.tag_item);
        tagItem.setText(tag.getTag_name());

        ViewGroup.LayoutParams layoutParams = tagItem.getLayoutParams();
        // Fits four tags per row: screen width minus a 12dp margin on each side and three 10dp
        // gaps, divided by four. At density 3 on a 1080px screen: (1080 - 72 - 90) / 4 = 229px
        // after integer division.
        layoutParams.width = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(12) * 2 - DensityUtil.dip2px(10) * 3) / 4;
        convertView.setLayoutParams(layoutParams);

        final Drawable icon_add_green = getResources().getDrawable(R.drawable.icon_add_green);
        final Drawable icon_reduce_green = getResources().getDrawable(R.drawable.icon_reduce_green);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set first
        // or the icons would have zero size.
        icon_add_green.setBounds(0, 0, icon_add_green.getMinimumWidth(), icon_add_green.getMinimumHeight());
        icon_reduce_green.setBounds(0, 0, icon_reduce_green.getMinimumWidth(), icon_reduce_green.getMinimumHeight());
        // Only the selected look is applied here; an unselected tag keeps whatever look the item
        // layout defines.
        if (noticeTagSelected.isSelected()) {
            changeTagItemState(tagItem, R.color.qa_text_green_11bf79, icon_reduce_green, getResources()
                    .getDrawable
                            (R.drawable.shape_bg_tag_rectangle_corner_green));
        }
        // The click flips the shared NoticeTagSelected, which is what submit reads; the text
        // colour, right-hand icon and background just mirror that flag.
        tagItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeTagSelected.isSelected()) {
                    noticeTagSelected.setSelected(false);
                    changeTagItemState(tagItem, R.color.black_trans80, icon_add_green, getResources().getDrawable(R
                            .drawable.shape_bg_tag_rectangle_corner_gray));
                } else {
                    noticeTagSelected.setSelected(true);
                    changeTagItemState(tagItem, R.color.qa_text_green_11bf79, icon_reduce_green, getResources()
                            .getDrawable
                                    (R.drawable.shape_bg_tag_rectangle_corner_green));
                }
            }
        });
        return convertView;
    }

    /**
     * resid is a colour resource id, turned into a colour here; drawable goes at the end of the
     * text and background replaces the whole item background.
     */
    private void changeTagItemState(TextView item, int resid, Drawable drawable, Drawable background) {
        item.setTextColor(getResources().getColor(resid));
        item.setCompoundDrawables(null, null, drawable, null);
        item.setBackground(background);
    }

    /**
     * Opens the screen sliding up from the bottom while the calling activity keeps its place with
     * acticity_stay.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, HomeFeedNoticeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.acticity_stay);
    }
}
