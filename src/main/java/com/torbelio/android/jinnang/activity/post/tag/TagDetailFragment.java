/*
 * Shows a tag's detail screen: a collapsing header with cover, title, description, share count, an
 * optional activity banner and slide ad, above a tab pager of post lists for the tag. The caller
 * must supply the TagDetail and tag id through setTagDetail before the view is built, because
 * initContentView creates the list fragments from mTagId and fills the header from mTagDetail. An
 * app bar offset listener maps scrolling to a value from 0 to 255 that switches the toolbar, title
 * and menu action view between an expanded look and a collapsed look. The menu's action view only
 * exists after onCreateOptionsMenu, so the menu parts of that switch, and refreshMenu, do nothing
 * before then.
 */
package com.torbelio.android.jinnang.activity.post.tag;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.NotchUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.event.ShareTag;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRvActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.post.SubTag;
import com.torbelio.android.jinnang.bean.post.TagDetail;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class TagDetailFragment extends BaseHttpUiFragment<TagDetail> {

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppbarLayout;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCTLyout;

    @BindView(R.id.fivCover)
    FrescoImageView      mFivCover;
    @BindView(R.id.toolbar)
    Toolbar              mToolbar;
    @BindView(R.id.viewpager)
    ViewPager            mViewPager;
    @BindView(R.id.tablayout)
    TabLayout            mTabLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout    mCLayout;
    @BindView(R.id.viewTitle)
    View                 mRlTitle;
    @BindView(R.id.nlinerLayout)
    View                 nestedLinearLayout;
    @BindView(R.id.tvTitle)
    TextView             tvTitle;
    @BindView(R.id.tvNum)
    TextView             tvNum;
    @BindView(R.id.tvDes)
    TextView             tvDes;
    @BindView(R.id.ficAvatar)
    FrescoImageView      ficAvatar;
    @BindView(R.id.flAdFiv)
    FrameLayout          flAdFiv;
    @BindView(R.id.llAd)
    View                 llAd;
    @BindView(R.id.tvAdTitle)
    TextView             tvAdTitle;
    @BindView(R.id.tvAdDes)
    TextView             tvAdDes;
    @BindView(R.id.tvLookMore)
    TextView             tvLookMore;
    @BindView(R.id.fivAd)
    FrescoImageView      fivAd;

    @BindView(R.id.tvTlTitle)
    TextView tvTlTile;


    /**
     * Tag id used both to build each list fragment and in the analytics event sent when the post
     * button is clicked.
     */
    private String          mTagId;
    /**
     * Detail handed in by the caller; the header reads it once in initContentView and refreshMenu
     * reads it again, including inside click listeners at click time.
     */
    private TagDetail       mTagDetail;
    private List<Fragment>  mPostFragments;
    private TagPagerAdapter mTagPagerAdapter;
    /**
     * Banner and ad targets filled by refreshHeadView; onClick uses them to launch screens and
     * changeTitleBgAlpha uses their emptiness to decide whether a banner may be toggled.
     */
    private String          mActivityUrl;
    private String          mAdUrl;
    private String          click_monitor_url;
    private String          mDesLink;
    private String          mOp;

    /**
     * Same object as the last non-null TagDetail given to refreshHeadView, which compiles because
     * TagDetail is a SubTag; while null, the post button does nothing beyond its analytics event.
     */
    private SubTag mTag;

    /**
     * Views from the menu action view; they stay null until onCreateOptionsMenu runs, and
     * enterText doubles as the guard for all four menu views.
     */
    private TextView     enterText;
    private ImageView    shareButton;

    public TagDetailFragment() {
        super();
    }

    /**
     * Only stores the values and redraws nothing, so it must be called before the view is created
     * for the header and tabs to use them.
     */
    public void setTagDetail(TagDetail tagDetail, String tagId) {
        mTagDetail = tagDetail;
        mTagId = tagId;
    }

    @Override
    protected QyerRequest<TagDetail> getRequest() {
        return null;
    }

    @Override
    protected boolean invalidateContent(TagDetail result) {
        return false;
    }

    /**
     * The arguments bundle stays empty; the tag data does not travel in it and has to be set
     * through setTagDetail.
     */
    public static TagDetailFragment newInstance() {
        Bundle arg = new Bundle();
        TagDetailFragment tagTopicDetailFragment = new TagDetailFragment();
        tagTopicDetailFragment.setArguments(arg);
        return tagTopicDetailFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.fragment_tag_detail);
    }

    @Override
    protected void initContentView() {
        // Binding must come first because every bound field is read below.
        ButterKnife.bind(this, getContentView());
        NotchUtil notchUtil = new NotchUtil(getContext());
        notchUtil.setView(mToolbar).builder();
        setHasOptionsMenu(true);
        ((AppCompatActivity) Objects.requireNonNull(getActivity())).setSupportActionBar(mToolbar);
        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);

        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(v -> finish());

        mPostFragments = new ArrayList<>();
        // The pager starts with two fixed lists that differ in the integer passed (0 and 1) and
        // the boolean, which is true only for the first; refreshHeadView may append a third at
        // index 2.
        mPostFragments.add(TagListPostFragment.newInstance(getActivity(), mTagId, 0, true));
        mPostFragments.add(TagListPostFragment.newInstance(getActivity(), mTagId, 1, false));
        mTagPagerAdapter = new TagPagerAdapter(getChildFragmentManager());
        mTagPagerAdapter.setFragmentItemDestoryEnable(false);
        mViewPager.setAdapter(mTagPagerAdapter);
        mTagPagerAdapter.setFragments(mPostFragments);
        mTagPagerAdapter.notifyDataSetChanged();
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.green));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black_trans50), getResources().getColor(R.color.black));
        mTabLayout.setupWithViewPager(mViewPager);

        mAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Turns the collapse amount into 0–255: with a total scroll range of 300, an offset of
            // -150 gives 127.5, which hides mRlTitle but stays under 200, so the toolbar keeps the
            // expanded look; -250 gives 212.5 and switches it to the collapsed look.
            final float convertToX = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() * 255;
            changeTitleBgAlpha(convertToX);
            // The 100 threshold here is lower than the 200 used in changeTitleBgAlpha, so between
            // the two neither mRlTitle nor tvTlTile is visible.
            if (convertToX > 100) {
                ViewUtil.goneView(mRlTitle);
            } else {
                ViewUtil.showView(mRlTitle);
            }
        });
        refreshHeadView(mTagDetail);
        // When the detail carries an empty list, the screen opens on the second tab rather than
        // the first.
        if (mTagDetail != null && CollectionUtil.isEmpty(mTagDetail.getList())) {
            toNewPostFragment();
        }
    }

    /**
     * Clamps the value to 0–255, then picks one of two fixed looks with 200 as the cut-off; no
     * actual alpha is applied.
     */
    private void changeTitleBgAlpha(float alpha) {
        if (alpha > 255) {
            alpha = 255;
        }
        alpha = alpha < 0 ? 0 : alpha;
        if (alpha > 200) {
            mToolbar.setTitleTextColor(Color.BLACK);
            ViewUtil.showView(tvTlTile);
            mToolbar.setNavigationIcon(R.drawable.ic_back_black_svg_18);
            // Each banner is toggled only when its URL was set, so a banner that refreshHeadView
            // hid for lack of data is never shown again by scrolling back.
            if (!TextUtils.isEmpty(mAdUrl)) {
                ViewUtil.hideView(flAdFiv);
            }
            if (!TextUtils.isEmpty(mActivityUrl)) {
                ViewUtil.hideView(llAd);
            }
            // All four menu views are assigned together in onCreateOptionsMenu, so checking
            // enterText covers vRight, ivEnter and shareButton as well.
            if (enterText != null) {
                enterText.setTextColor(enterText.getResources().getColor(R.color.white_normal));
                vRight.setBackgroundResource(R.drawable.shape_green_gradient_corner);
                ivEnter.setImageResource(R.drawable.ic_arrow_white_right);
                shareButton.setImageResource(R.drawable.qh_ic_share_black);
            }
        } else {
            ViewUtil.goneView(tvTlTile);
            mToolbar.setTitleTextColor(Color.TRANSPARENT);
            mToolbar.setNavigationIcon(R.drawable.ic_back_white);
            if (enterText != null) {
                enterText.setTextColor(enterText.getResources().getColor(R.color.green_11bf79));
                vRight.setBackgroundResource(R.drawable.shape_bg_corner_white);
                ivEnter.setImageResource(R.drawable.ic_arrow_green_right);
                shareButton.setImageResource(R.drawable.qh_ic_share);
            }
            if (!TextUtils.isEmpty(mAdUrl)) {
                ViewUtil.showView(flAdFiv);
            }
            if (!TextUtils.isEmpty(mActivityUrl)) {
                ViewUtil.showView(llAd);
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tag_topic_detail_menu, menu);
        // The nav_1 item's action view holds both the place entry button and the share button; the
        // share button posts a ShareTag on the default EventBus, which this class does not handle
        // itself.
        enterMenu = menu.findItem(R.id.nav_1);
        View actionView = enterMenu.getActionView();
        enterText = actionView.findViewById(R.id.tvEnter);
        vRight = actionView.findViewById(R.id.vRight);
        ivEnter = actionView.findViewById(R.id.ivEnter);
        shareButton = actionView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ShareTag());
            }
        });
        super.onCreateOptionsMenu(menu, inflater);

        // Only here do the menu views exist, so this is the point where refreshMenu can actually
        // fill them.
        refreshMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Index 1 is the second list tab; the null check covers calls made before the views are bound.
     */
    public void toNewPostFragment() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1);
        }
    }

    public void refreshHeadView(TagDetail tagDetail) {
        // A null detail leaves the header untouched and also leaves mTag unchanged.
        if (tagDetail == null) {
            return;
        }
        mTag = tagDetail;

        ViewUtil.showView(nestedLinearLayout);
        ViewUtil.showView(tvTitle);
        refreshAvatar();
        // An empty description falls back to the tag name, so tvDes always shows some text.
        if (TextUtils.isEmpty(tagDetail.getDesc())) {
            tvDes.setText(tagDetail.getTagName());
        } else {
            tvDes.setText(tagDetail.getDesc());
        }
        tvNum.setText(tagDetail.getShareFormat());

        Drawable drawable = null;
        Drawable drawableTl = null;
        // Topic, location and hotel tags each get a bundled cover plus matching icons for both
        // title views; other or empty types get no icons and keep the layout's cover.
        if (TextUtil.isNotEmpty(tagDetail.getType())) {
            if (tagDetail.isTopic()) {
                mFivCover.setImageURI(Uri.parse("res://com.torbelio.android.jinnang/" + R.drawable.bg_cover_tag_5));
                drawable = getResources().getDrawable(R.drawable.ic_tag_detail_topic);
                drawableTl = getResources().getDrawable(R.drawable.ic_tag_detail_title_topic);
            } else if (tagDetail.isLocation()) {
                mFivCover.setImageURI(Uri.parse("res://com.torbelio.android.jinnang/" + R.drawable.bg_cover_tag_4));
                drawable = getResources().getDrawable(R.drawable.ic_tag_detail_poi);
                drawableTl = getResources().getDrawable(R.drawable.ic_tag_detail_title_poi);
            } else if (tagDetail.isHotel()) {
                mFivCover.setImageURI(Uri.parse("res://com.torbelio.android.jinnang/" + R.drawable.bg_cover_tag_3));
                drawable = getResources().getDrawable(R.drawable.ic_tag_detail_hotel);
                drawableTl = getResources().getDrawable(R.drawable.ic_tag_detail_title_hotel);
            }
        }
        if (drawable != null) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvTitle.setCompoundDrawablePadding(DensityUtil.dip2px(4));
            tvTlTile.setCompoundDrawablesWithIntrinsicBounds(drawableTl, null, null, null);
            tvTlTile.setCompoundDrawablePadding(DensityUtil.dip2px(4));
        }

        tvTitle.setText(tagDetail.getTagName());
        tvTlTile.setText(tagDetail.getTagName());
        // A cover URL from the server replaces any bundled cover chosen above.
        if (TextUtil.isNotEmpty(tagDetail.getCover())) {
            mFivCover.setImageURI(tagDetail.getCover());
        }


        // For an activity tag the banner shows its title and time text, and its URL is kept for
        // clicks; a title of 19 or more characters clears tvLookMore, while one of 18 keeps it.
        if (tagDetail.isActivity()) {
            ViewUtil.showView(llAd);
            tvAdTitle.setText(tagDetail.getActivity().getR_title());
            tvAdDes.setText(tagDetail.getActivity().getR_timestr());
            mActivityUrl = tagDetail.getActivity().getUrl();
            if (tagDetail.getActivity().getR_title().length() > 18) {
                tvLookMore.setText("");
            }
        } else {
            ViewUtil.goneView(llAd);
        }
        // Only the first slide is used; its photo, click target, link, op value and click monitor
        // URL are kept for the ad click.
        if (CollectionUtil.isNotEmpty(tagDetail.getSlide())) {
            ViewUtil.showView(flAdFiv);
            fivAd.setImageURI(tagDetail.getSlide().get(0).getPhoto());
            click_monitor_url = tagDetail.getSlide().get(0).getClick_monitor_url();
            mAdUrl = tagDetail.getSlide().get(0).getUrl();
            mDesLink = tagDetail.getSlide().get(0).getDes_link();
            mOp = tagDetail.getSlide().get(0).getContent_type_op();
        } else {
            ViewUtil.goneView(flAdFiv);
        }

        // Requiring exactly two tabs means repeated refreshes append the related tab at most once.
        if (tagDetail.hasRelated() && CollectionUtil.size(mPostFragments) == 2) {
            mPostFragments.add(TagListPostFragment.newInstance(getActivity(), mTagId, 2, false));
            mTagPagerAdapter.setFragments(mPostFragments);
            mTagPagerAdapter.notifyDataSetChanged();
        }

    }


    private void refreshAvatar() {
        if (QaApplication.getUserManager().isLogin()) {
            ficAvatar.setImageURI(QaApplication.getUserManager().getAvatar());
        } else {
            ficAvatar.setImageURI(Uri.parse("res://com.torbelio.android.jinnang/" + R.drawable.img_arrow_back));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up logins or logouts done on other screens.
        refreshAvatar();
    }

    /**
     * ButterKnife routes the post button, the activity banner and the ad frame here, and all three
     * go to the private onClick switch.
     */
    @OnClick({R.id.tvPost, R.id.llAd, R.id.flAdFiv})
    public void doClick(View view) {
        onClick(view);
    }

    /**
     * Gives a title for each of the three possible list positions; any other position gets an
     * empty title.
     */
    class TagPagerAdapter extends ExFragmentFixedPagerAdapter {
        TagPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title = "";
            switch (position) {
                case 0:
                    title = "热门";
                    break;
                case 1:
                    title = "最新";
                    break;
                case 2:
                    title = "相关";
                    break;
            }
            return title;
        }
    }


    /**
     * One switch handles the three bound views; each case relies on fields that refreshHeadView
     * filled, so an ad or banner click before that passes null URLs along.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.flAdFiv:
                // The four values come from the first slide saved in refreshHeadView.
                ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), new QyerBaseAd(mAdUrl, mDesLink, mOp, click_monitor_url));
                break;
            case R.id.llAd:
                SubjectDetailActivity.startActivity(getActivity(), mActivityUrl);
                break;
            case R.id.tvPost:
                UmengAgent.onEvent(getActivity(), "tagDetailAddBtn");
                if (mTag != null) {
                    // Records where a new post was started from, chosen by type and, for type "1",
                    // by ptype; Objects.toString turns a null type into "", which matches no case,
                    // so for example type "1" with ptype "5" or a null type records nothing, yet
                    // the event and navigation below still run.
                    switch (Objects.toString(mTag.getType(), "")) {
                        case "0":
                            BiuFromManager.saveFromSource(BiuFromManager.from_tagdetail_bottom_type0);
                            break;
                        case "1":
                            switch (Objects.toString(mTag.getPtype(), "")) {
                                case "2":
                                    BiuFromManager.saveFromSource(BiuFromManager.from_tagdetail_bottom_type1_ptype2);
                                    break;
                                case "3":
                                    BiuFromManager.saveFromSource(BiuFromManager.from_tagdetail_bottom_type1_ptype3);
                                    break;
                                case "4":
                                    BiuFromManager.saveFromSource(BiuFromManager.from_tagdetail_bottom_type1_ptype4);
                                    break;
                            }
                            break;
                        case "2":
                            BiuFromManager.saveFromSource(BiuFromManager.from_tagdetail_bottom_type2);
                            break;
                    }
                    QyerAgent.onQyEvent("tabbarAddBtn", new QyerAgent.QyEvent("type", 5), new QyerAgent.QyEvent("tagid", mTagId), new QyerAgent.QyEvent("tagname", mTag.getTagName()));
                    BiuRouterUtil.navigateToCommonBIU4SubTag(getActivity(), mTag);
                }
                break;
        }
    }

    /**
     * Assigned in onCreateOptionsMenu alongside enterText; changeTitleBgAlpha and refreshMenu use
     * them only after that guard.
     */
    private LinearLayout vRight;
    private ImageView    ivEnter;
    private MenuItem     enterMenu;

    /**
     * Labels the entry button and sets its target by place kind; it returns early until the menu
     * views exist and when the detail has no place type, and hides vRight for any place type that
     * is not a country, city or hotel.
     */
    public void refreshMenu() {

        if (enterText == null || mTagDetail == null || !TextUtil.isNotEmpty(mTagDetail.getPlace_type())) {
            return;
        }
        if (mTagDetail.isCountry()) {
            enterText.setText("国家攻略");
            enterText.setOnClickListener(v -> {
                UmengAgent.onEvent(getActivity(), "tagdetail_intoplace", mTagDetail.getPlace_name());
                // The country branch skips navigation when there is no place id, while the city
                // branch below starts the activity with whatever id is present.
                if (TextUtil.isNotEmpty(mTagDetail.getPlace_id())) {
                    MainDestRvActivity.startActivityForCountry(getActivity(), mTagDetail.getPlace_id(), mTagDetail.getPlace_name());
                }
            });
            ViewUtil.showView(vRight);
        } else if (mTagDetail.isCity()) {
            enterText.setText("城市攻略");
            enterText.setOnClickListener(v -> {
                UmengAgent.onEvent(getActivity(), "tagdetail_intoplace", mTagDetail.getPlace_name());
                MainDestRvActivity.startActivityForCity(getActivity(), mTagDetail.getPlace_id(), mTagDetail.getPlace_name());
            });
            ViewUtil.showView(vRight);
        } else if (mTagDetail.isHotel()) {
            enterText.setText("酒店详情");
            enterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengAgent.onEvent(getActivity(), "tagdetail_intoplace");
                    // A hotel entry click logs its event without the place name and opens hotel
                    // detail only when a hotel id is present.
                    if (TextUtil.isNotEmpty(mTagDetail.getHotel_id())) {
                        HotelJumpUtils.goHotelDetail(getActivity(), mTagDetail.getHotel_id(), "");
                    }
                }
            });
            ViewUtil.showView(vRight);
        } else {
            ViewUtil.goneView(vRight);
        }
    }

}
