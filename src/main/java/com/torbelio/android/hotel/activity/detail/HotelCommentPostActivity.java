/*
 * Shows up to two tabs for one hotel, posts and comments; the caller decides which exist through
 * intent extras. startActivity packs the id, name, both flags and the starting tab's ordinal, and
 * initData unpacks them. initContentView then builds the fragment list, pager and tab strip, and
 * the strip shows only when both tabs exist. The send-post button looks up the hotel's tag by name
 * and routes to the new-post page with that tag's ids, or with empty values if the lookup fails.
 */
package com.torbelio.android.hotel.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.post.TagSearch;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HotelCommentPostActivity extends BaseUiActivity {
    @BindView(R.id.ficAvatar)
    FrescoImage ficAvatar;
    @BindView(R.id.mExViewPager)
    ViewPager mExViewPager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.llPostSendDiv)
    LinearLayout llPostSendDiv;

    private String mHotelId;
    private String mHotelName;
    private boolean hasPost;
    private boolean hasComment;
    private TagPagerAdapter mPagerAdapter;

    public enum ENUM_TAB {TAB_POST, TAB_COMMENT}

    /**
     * Starting tab as an ordinal: TAB_POST is 0 and TAB_COMMENT is 1, matching the page order when
     * both tabs exist.
     */
    private int PAGE_INDEX = ENUM_TAB.TAB_POST.ordinal();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qh_act_hotel_comment_post);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        mHotelId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        mHotelName = TextUtil.filterNull(getIntent().getStringExtra("data01"));
        hasPost = getIntent().getBooleanExtra("data02", false);
        hasComment = getIntent().getBooleanExtra("data03", false);
        // Falls back to the post tab when the extra is missing.
        PAGE_INDEX = getIntent().getIntExtra("data04", ENUM_TAB.TAB_POST.ordinal());
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        addTitleMiddleView(R.string.hotel_comment);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);

        mPagerAdapter = new TagPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(getFragments());
        mExViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mExViewPager);
        // ViewPager clamps an index past the last page, so with a single tab any stored index
        // shows that tab.
        mExViewPager.setCurrentItem(PAGE_INDEX);
    }

    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        if (hasPost) {
            list.add(HotelPostFragment.newInstance(this, mHotelId));
        }
        if (hasComment) {
            list.add(HotelCommentFragment.newInstance(this, mHotelId));
        }
        // With both tabs the strip shows and the toolbar elevation is 0, so the strip sits flush
        // below it. With one tab the strip is hidden and the toolbar casts its own 4dp shadow.
        if (hasPost && hasComment) {
            ViewUtil.showView(mTabLayout);
            getToolbar().setElevation(DensityUtil.dip2px(0));
        } else {
            ViewUtil.goneView(mTabLayout);
            getToolbar().setElevation(DensityUtil.dip2px(4));
        }
        return list;
    }

    class TagPagerAdapter extends ExFragmentFixedPagerAdapter {

        TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Titles assume posts at 0 and comments at 1, which holds only with both tabs; with one
         * tab the strip that would show them is hidden.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.qh_hotel_post);
                case 1:
                    return getString(R.string.qh_commenton);
                default:
                    return "";
            }
        }
    }

    @OnClick(R.id.llPostSendDiv)
    public void onClick() {
        launchGetHotelTagIdRequest();
    }

    private void launchGetHotelTagIdRequest() {
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_SERARCH_TAGSEARCH,
                TagSearch.class, HotelHtpUtil.getHotelTagSearchParams(mHotelName));
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .subscribe(new Action1<TagSearch>() {
                    @Override
                    public void call(TagSearch tagSearch) {
                        // An empty or missing hotel list does nothing. Every tag whose hotel_id
                        // equals mHotelId routes to the new-post page, with the tag name
                        // URL-encoded and the sixth format value left empty.
                        if (CollectionUtil.isNotEmpty(tagSearch.getHotel())) {
                            for (TagSearch.TagSearchItem item : tagSearch.getHotel()) {
                                if (item.getHotel_id().equals(mHotelId)) {
                                    try {
                                        QyHotelConfig.getQyerRouter().goRouter4Common(HotelCommentPostActivity.this, String.format(HotelModuleConsts.HOTEL_POST_NEW_TAG_FORMAT, item.getId(), item.getCountry_id(), item.getCity_id(), item.getHotel_id(), URLEncoder.encode(item.getName(), "utf-8"), ""));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // After the base error handling, the new-post page still opens with all
                        // six format values empty, meaning no preset tag.
                        QyHotelConfig.getQyerRouter().goRouter4Common(HotelCommentPostActivity.this, String.format(HotelModuleConsts.HOTEL_POST_NEW_TAG_FORMAT, "", "", "", "", "", ""));
                    }
                });
    }

    /**
     * pageIndex is stored as its ordinal, so it must not be null.
     */
    public static void startActivity(Activity context, String hotelId, String hotelName, boolean hasPost,
                                     boolean hasComment, ENUM_TAB pageIndex) {
        Intent intent = new Intent(context, HotelCommentPostActivity.class);
        intent.putExtra("id", hotelId);
        intent.putExtra("data01", hotelName);
        intent.putExtra("data02", hasPost);
        intent.putExtra("data03", hasComment);
        intent.putExtra("data04", pageIndex.ordinal());
        context.startActivity(intent);
    }
}
