/*
 * Shows the header screen for one tag. It reads the tag id and a show-enter flag from the
 * arguments, then requests that tag's detail and fills a collapsing header with the cover, title,
 * description, activity banner and avatar. The same result is passed to a child post list placed
 * in the container. As the app bar scrolls, the collapse offset becomes an alpha from 0 to 255,
 * and that alpha switches the toolbar, the menu action view and the header title between a light
 * style and a dark style. The menu views exist only after onCreateOptionsMenu has run, so code
 * that styles them first checks enterText for null.
 */
package com.torbelio.android.hotel.activity.biu;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.bean.biu.TagDetail;
import com.torbelio.android.hotel.event.ShareTag;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.FragmentUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * TagDetail is both the type the request in getRequest produces and the type passed to
 * invalidateContent.
 */
public class HotelTagGroupFragment extends BaseHttpUiFragment<TagDetail> implements View.OnClickListener {

    @BindView(R.id.fivCover)
    FrescoImage         fivCover;
    @BindView(R.id.tvTitle)
    TextView            tvTitle;
    @BindView(R.id.tvDes)
    TextView            tvDes;
    @BindView(R.id.viewTitle)
    LinearLayout        mRlTitle;
    @BindView(R.id.tvAdTitle)
    TextView            tvAdTitle;
    @BindView(R.id.tvAdDes)
    TextView            tvAdDes;
    @BindView(R.id.tvLookMore)
    TextView            tvLookMore;
    @BindView(R.id.llAd)
    RelativeLayout      llAd;
    @BindView(R.id.tvTlTitle)
    TextView            tvTlTitle;
    @BindView(R.id.toolbar)
    Toolbar             mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout        appBarLayout;
    @BindView(R.id.container)
    FrameLayout         container;
    @BindView(R.id.ficAvatar)
    FrescoImage         ficAvatar;
    @BindView(R.id.tvPost)
    TextView            tvPost;
    @BindView(R.id.nlinerLayout)
    LinearLayout        nlinerLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout   coordinatorLayout;
    /**
     * The last detail given to refreshHeadView. It stays null until a non-null detail arrives, and
     * the click handlers read it.
     */
    private TagDetail   mTagDetail;
    private String      mTagId;
    /**
     * Comes from the "data01" argument and defaults to true when that key is absent. It controls
     * whether vRight is shown in the menu and after a refresh.
     */
    private boolean     showEnter;

    /**
     * These fields are filled only in onCreateOptionsMenu from the nav_1 action view, so they are
     * null until the menu is created.
     */
    private MenuItem    enterMenu;
    private TextView    enterText;
    private ImageView   ivEnter;
    /**
     * Set only when the detail carries an activity. Being non-empty is what lets the alpha changes
     * hide or show llAd.
     */
    private String      mActivityUrl;
    private LinearLayout vRight;
    private ImageView shareButton;
    private HotelTagPostFragment hotelTagPostFragment;

    /**
     * The cityId parameter is stored under "id" and read back as mTagId. showEnter goes under
     * "data01".
     */
    public static HotelTagGroupFragment newInstance(String cityId, boolean showEnter) {
        Bundle bundle = new Bundle();
        bundle.putString("id", cityId);
        bundle.putBoolean("data01", showEnter);
        HotelTagGroupFragment fragment = new HotelTagGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.qh_fragment_hotel_tag_group);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mTagId = TextUtil.filterNull(getArguments().getString("id"));
            // A missing key yields true, so the enter view shows by default.
            showEnter = getArguments().getBoolean("data01", true);
        }
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this, getContentView());
        // Without setHasOptionsMenu, onCreateOptionsMenu is never called, and enterText and the
        // other menu views stay null.
        setHasOptionsMenu(true);
        ((AppCompatActivity) Objects.requireNonNull(getActivity())).setSupportActionBar(mToolbar);
        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(view -> finish());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // collapse progress mapped to 0..255
            float percent = Math.abs(1.0f * verticalOffset) / appBarLayout.getTotalScrollRange();
            float alpha = percent * 255;
            changeTitleBgAlpha(alpha);
            if (alpha > 100) {
                ViewUtil.goneView(mRlTitle);
            } else {
                ViewUtil.showView(mRlTitle);
            }
        });

        // The child list is built from the same mTagId, so mTagId must already be set from the
        // arguments here.
        hotelTagPostFragment = (HotelTagPostFragment) FragmentUtil.addFragmentToRoot(getChildFragmentManager(), R.id.container, "hotelTagPostFragment", () -> HotelTagPostFragment.newInstance(getActivity(), mTagId));

        tvPost.setOnClickListener(this);
        launchRefreshOnly();
    }

    @Override
    protected boolean invalidateContent(TagDetail tagDetail) {
        if (tagDetail != null) {
            refreshHeadView(tagDetail);
            hotelTagPostFragment.invalidateContent(tagDetail);
            return true;
        }
        return false;
    }

    /**
     * Clamps the value to 0..255, then picks a style using 200 as the cut-off. At 230 the title
     * turns black, tvTlTitle appears and the icons switch to their black versions. At 150 the
     * title becomes transparent and the white icons return. llAd is toggled only when an activity
     * URL exists, so a tag without an activity keeps it gone.
     */
    private void changeTitleBgAlpha(final float alpha_1) {
        float alpha = alpha_1;
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha < 0) {
            alpha = 0;
        }


        if (alpha > 200) {
            mToolbar.setTitleTextColor(Color.BLACK);
            ViewUtil.showView(tvTlTitle);
            mToolbar.setNavigationIcon(R.drawable.ic_back_black_svg_18);
            if (!TextUtils.isEmpty(mActivityUrl)) {
                ViewUtil.hideView(llAd);
            }
            // enterText is null until the menu is created. Its sibling views are assigned in the
            // same method, so this one check covers all of them.
            if (enterText != null) {
                enterText.setTextColor(enterText.getResources()
                        .getColor(R.color.black));
                vRight.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_stroke_black);
                ivEnter.setImageResource(R.drawable.qh_ic_arrow_black_right);
                shareButton.setImageResource(R.drawable.qh_ic_share_black);
            }
        } else {
            ViewUtil.goneView(tvTlTitle);
            mToolbar.setTitleTextColor(Color.TRANSPARENT);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            if (enterText != null) {
                enterText.setTextColor(enterText.getResources()
                        .getColor(R.color.white_normal));
                vRight.setBackgroundResource(R.drawable.qh_shape_bg_corner_black_40);
                ivEnter.setImageResource(R.drawable.ic_arrow_white_right);
                shareButton.setImageResource(R.drawable.qh_ic_share);
            }
            if (!TextUtils.isEmpty(mActivityUrl)) {
                ViewUtil.showView(llAd);
            }
        }

    }

    /**
     * Ignores null. If the description is empty, the tag name is shown in its place.
     */
    public void refreshHeadView(TagDetail detail) {
        if (detail == null) {
            return;
        }
        this.mTagDetail = detail;

        ViewUtil.showView(nlinerLayout);
        ViewUtil.showView(tvTitle);
        refreshAvatar();
        if (TextUtils.isEmpty(detail.getDesc())) {
            tvDes.setText(detail.getTag_name());
        } else {
            tvDes.setText(detail.getDesc());
        }

        final Drawable leftDrawable;
        final Drawable leftSmallDrawable;
        Drawable drawable = null;
        Drawable drawable2 = null;
        // A non-empty type selects the hotel cover and the hotel icons. Otherwise both drawables
        // stay null, the block below is skipped, and the titles get no icon or padding.
        if (com.rentalor.util.TextUtil.isNotEmpty(detail.getType())) {
            fivCover.setImageURI(Uri.parse("res://com.torbelio.android.jinnang/" + R.drawable.qh_bg_tag_detail_hotel));
            drawable = getResources().getDrawable(R.drawable.qh_ic_tag_detail_hotel);
            leftDrawable = drawable;
            drawable2 = getResources().getDrawable(R.drawable.qh_ic_tag_detail_title_hotel);
            leftSmallDrawable = drawable2;
        } else {
            leftDrawable = drawable;
            leftSmallDrawable = drawable2;
        }
        if (leftDrawable != null) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            tvTitle.setCompoundDrawablePadding(DensityUtil.dip2px(4.0F));

            tvTlTitle.setCompoundDrawablesWithIntrinsicBounds(leftSmallDrawable, null, null, null);
            tvTlTitle.setCompoundDrawablePadding(DensityUtil.dip2px(4.0F));
        }
        tvTitle.setText(detail.getTag_name());

        tvTlTitle.setText(detail.getTag_name());


        // A cover URL from the detail replaces the resource cover set above, when one is present.
        if (com.rentalor.util.TextUtil.isNotEmpty(detail.getCover())) {
            fivCover.setImageURI(detail.getCover());
        }

        if (detail.isActivity()) {
            ViewUtil.showView(llAd);
            tvAdTitle.setText(detail.getActivity().getR_title());
            tvAdDes.setText(detail.getActivity().getR_timestr());
            mActivityUrl = detail.getActivity().getUrl();
            // For activity titles longer than 18 characters, the "look more" text is cleared.
            if (detail.getActivity().getR_title().length() > 18) {
                tvLookMore.setText("");
            }
            // The listener reads mActivityUrl when clicked, so a later refresh changes where it
            // goes.
            llAd.setOnClickListener(v -> QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), mActivityUrl));
        } else {
            ViewUtil.goneView(llAd);
        }

        // When showEnter is false, vRight keeps the gone state set in onCreateOptionsMenu. When it
        // is true, vRight shows only if the tag has a hotel id.
        if (showEnter) {
            if (TextUtil.isEmpty(detail.getHotel_id())) {
                ViewUtil.hideView(vRight);
            } else {
                ViewUtil.showView(vRight);
            }
        }

    }

    /**
     * Logged-in users see their own avatar; everyone else sees a bundled placeholder.
     */
    private void refreshAvatar() {
        if (QyHotelConfig.getLoginService().isLogin()) {
            ficAvatar.setImageURI(QyHotelConfig.getLoginService().getUserAvatar());
        } else {
            ficAvatar.setImageURI(Uri.parse("res://com.torbelio.android.jinnang/" + R.drawable.qh_ic_user_unlogin_avatar));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so a login or logout made elsewhere shows up on return.
        refreshAvatar();
    }

    @Override
    protected Request<TagDetail> getRequest() {
        // Requests page 1 with 20 items for the current tag id.
        return QyerReqFactory.newGet(HotelHtpUtil.URL_GET_TAG_DETAIL, TagDetail.class, HotelHtpUtil.getTagDetailParams(1, 20, mTagId, 0, false, false));
    }

    /**
     * Takes the enter text, the right container, the share button and the arrow from the nav_1
     * action view, then wires their clicks.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.qh_tag_topic_detail_menu, menu);
        enterMenu = menu.findItem(R.id.nav_1);
        View view = enterMenu.getActionView();
        enterText = view.findViewById(R.id.tvEnter);
        vRight = view.findViewById(R.id.vRight);
        shareButton = view.findViewById(R.id.shareButton);
        ivEnter = view.findViewById(R.id.ivEnter);
        super.onCreateOptionsMenu(menu, inflater);
        enterText.setText("酒店详情");

        enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QyHotelConfig.getHotelUmeng()
                        .onEvent(getActivity(), UmengHotelEvent.TAG_DETAIl_RIGHT_CLICK);
                // Logs the click every time, but opens the hotel detail only after a detail with a
                // non-empty hotel id has loaded.
                if (mTagDetail != null && com.rentalor.util.TextUtil.isNotEmpty(mTagDetail.getHotel_id())) {
                    HotelJumpUtils.goHotelDetail(HotelTagGroupFragment.this.getActivity(),
                            mTagDetail.getHotel_id(), "");
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is left to whatever subscribes to ShareTag on the default EventBus.
                EventBus.getDefault().post(new ShareTag());
            }
        });
        if (showEnter) {
            ViewUtil.showView(vRight);
        } else {
            ViewUtil.goneView(vRight);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvPost) {
            // Builds the post route by filling the HOTEL_POST_GROUP_BIU format with the tag id, 2,
            // the hotel id, the tag name and "tag_hotel".
            QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), String.format(HotelModuleConsts.HOTEL_POST_GROUP_BIU, mTagDetail.getTag_id(), 2, mTagDetail.getHotel_id(), mTagDetail.getTag_name(), "tag_hotel"));
        }
    }
}
