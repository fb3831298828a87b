/*
 * Fills the hotel detail header with a picture banner, names, grade, tags and outside facilities,
 * taken from a HotelDetailBasicInfo passed to invalidateContent. onCreateView inflates and binds
 * the layout, attaches the banner to the page's pull-zoom list when one exists, and installs the
 * sideways pull on the banner. That pull slides in a "see more" tip and, when released past a
 * sixth of the screen width, opens the photos. invalidateContent stores the info object that the
 * long-press copy action and the photo-opening code read later, so both act on the most recently
 * shown data. Long-pressing a name copies it to the clipboard, through a chooser popup when both
 * cn_name and en_name are present.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.rentalor.util.ImageUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.VibrateUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.detail.HotelPhotoAlbumActivity;
import com.torbelio.android.hotel.adapter.detail.HotelCoverPageAdpater;
import com.torbelio.android.hotel.adapter.provider.SearchHotelProvider;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.HotelSearchFilters;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.utils.ClipboardUtil;
import com.torbelio.android.hotel.view.CopyPopupMenu;
import com.torbelio.android.hotel.view.FlowLayout;
import com.torbelio.android.hotel.view.ReBoundLayout;
import com.torbelio.android.hotel.view.pullzoom.PullZoomRecyclerView;
import com.torbelio.android.hotel.view.tablayout.OnBounceDistanceChangeListener;
import com.torbelio.android.order.view.ExLayoutWidget;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailBasicInfoWidget extends ExLayoutWidget {
    @BindView(R.id.asvpBanner)
    ViewPager                          viewPager;
    @BindView(R.id.tvPhotoCount)
    TextView                           tvPhotoCount;
    @BindView(R.id.tvHotelPostCnt)
    TextView                           tvHotelPostCnt;
    @BindView(R.id.tvCnName)
    TextView                           tvCnName;
    @BindView(R.id.tvEnName)
    TextView                           tvEnName;
    @BindView(R.id.tvGrade)
    TextView                           tvGrade;
    @BindView(R.id.vLine)
    View                               vGradeBottomLine;
    @BindView(R.id.vBtnLine1)
    View                               vGradeBottomLine2;
    @BindView(R.id.tvGradeText)
    TextView                           tvGradeText;
    @BindView(R.id.reboundLayout)
    ReBoundLayout                      reBoundLayout;
    @BindView(R.id.llTip)
    LinearLayout                       llRightTip;
    @BindView(R.id.tvSeeMore)
    TextView                           tvSeeMore;
    @BindView(R.id.ivArrow)
    ImageView                          ivArrow;
    @BindView(R.id.flTags)
    FlowLayout flTags;

    @BindView(R.id.flFacilities)
    FlowLayout flFacilities;

    /**
     * Banner pager adapter, created once in onCreateView; invalidatePics replaces its data on
     * every refresh.
     */
    private HotelCoverPageAdpater mAspPagerAdapter;
    /**
     * Built on the first long-press that needs it and reused for later ones.
     */
    private CopyPopupMenu         copyPopupMenu;
    /**
     * Pull distance that must be exceeded before the tip moves; set to 0, so any positive pull
     * shows it.
     */
    private int                        showTipDistance;
    /**
     * Pull distance that separates "see more" from "release to view"; a release beyond it opens
     * the photos.
     */
    private int                        mResetDistance;
    /**
     * Width of the tip view, read on the first drag; 0 means it has not been measured yet.
     */
    private int                        rightTipViewWidth;
    /**
     * Last data given to invalidateContent; null until the first non-null call.
     */
    private HotelDetailBasicInfo mHotelDetailInfo;

    @OnLongClick({R.id.tvCnName, R.id.tvEnName})
    void doLongClick(View view) {
        // Long-presses before any content has arrived are ignored.
        if (mHotelDetailInfo == null) {
            return;
        }
        // With either name missing, there is nothing to choose between, so the combined name is
        // copied at once, with a vibration and a "copied successfully" toast.
        if (TextUtil.isEmpty(mHotelDetailInfo.getEn_name()) || TextUtil.isEmpty(mHotelDetailInfo.getCn_name())) {
            VibrateUtil.vibrate30();
            ToastUtil.show("复制成功");
            ClipboardUtil.copyText(view.getContext(), mHotelDetailInfo.getName());
        } else {
            // The listener keeps the context of the view pressed the first time and reads
            // mHotelDetailInfo only when clicked, so it copies from the latest data.
            if (copyPopupMenu == null) {
                copyPopupMenu = new CopyPopupMenu(view.getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tvCopyCnName item copies cn_name; any other item copies en_name.
                        if (v.getId() == R.id.tvCopyCnName) {
                            ClipboardUtil.copyText(view.getContext(), mHotelDetailInfo.getCn_name());
                        } else {
                            ClipboardUtil.copyText(view.getContext(), mHotelDetailInfo.getEn_name());
                        }
                        VibrateUtil.vibrate30();
                        ToastUtil.show("复制成功");
                        copyPopupMenu.dismiss();
                    }
                });
            }
            // The popup is always anchored to tvCnName, even when the press was on tvEnName.
            copyPopupMenu.show(tvCnName);
        }
    }

    public HotelDetailBasicInfoWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        final View contentView = ViewUtil.inflateLayout(activity, R.layout.qh_view_hotel_detail_basic_info);
        ButterKnife.bind(this, contentView);
        // The pull-zoom list lives in the host activity, not in this layout; when it is absent,
        // the banner simply does not zoom.
        PullZoomRecyclerView pullToZoomListview = (PullZoomRecyclerView) activity.findViewById(R.id.root_pull_zoom_recycler_view);
        if (pullToZoomListview != null) {
            pullToZoomListview.setZoomView(viewPager);
            pullToZoomListview.setHeaderContainer((ViewGroup) contentView);
        }
        mAspPagerAdapter = new HotelCoverPageAdpater(getActivity());
        viewPager.setAdapter(mAspPagerAdapter);
        mAspPagerAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, View v, String itemData) {
                // Taps open photos only when real pictures exist; a tap on the default cover
                // placeholder does nothing.
                if (CollectionUtil.isNotEmpty(mHotelDetailInfo.getPic_list())) {
                    startHotelPhotoPostActivity();
                }
            }
        });

        initPictureLayout();
        return contentView;
    }

    private void initPictureLayout() {
        showTipDistance = 0;
        // For example, a screen 1080 px wide gives a threshold of 180 px.
        mResetDistance = DimenCons.SCREEN_WIDTH / 6;
        reBoundLayout.setOnBounceDistanceChangeListener(new OnBounceDistanceChangeListener() {
            private boolean isAnimation;

            @Override
            public void onDistanceChange(int distance, int slideDirection) {
                // Only slide direction 1 drives the tip; any other direction is ignored.
                if (slideDirection != 1) {
                    return;
                }

                // Width is read here rather than at setup so it comes from a measured layout; the
                // tip is then parked its own width off to the right.
                if (rightTipViewWidth == 0) {
                    rightTipViewWidth = llRightTip.getMeasuredWidth();
                    llRightTip.setTranslationX(rightTipViewWidth);
                    llRightTip.setVisibility(View.VISIBLE);
                }
                final float rotation = ivArrow.getRotation();
                if (distance > showTipDistance) {
                    // The tip follows the finger in from the right: with a 120 px tip and a 50 px
                    // pull, the translation is 70 px.
                    llRightTip.setTranslationX(rightTipViewWidth - distance);
                    llRightTip.setVisibility(View.VISIBLE);
                    if (distance > mResetDistance) {
                        tvSeeMore.setText("释放查看");
                        if (rotation == 0) {
                            // isAnimation stops every drag event from restarting the 150 ms flip
                            // while it is still running; the exact 0 and 180 checks start a flip
                            // only from a settled arrow.
                            if (!isAnimation) {
                                isAnimation = true;
                                ivArrow.animate()
                                        .rotation(180)
                                        .setDuration(150)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                isAnimation = false;
                                            }
                                        });
                            }
                        }
                    } else {
                        // Dragging back under the threshold restores the "see more" text and flips
                        // the arrow back to 0.
                        tvSeeMore.setText("查看更多");
                        if (rotation == 180) {
                            if (!isAnimation) {
                                isAnimation = true;
                                ivArrow.animate()
                                        .rotation(0)
                                        .setDuration(150)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                isAnimation = false;
                                            }
                                        });
                            }
                        }
                    }
                }
            }

            @Override
            public void onFingerUp(int distance, int slideDirection) {
                if (slideDirection != 1) {
                    return;
                }

                // Past the threshold, the photos open; the "release to view" text is reset only
                // after the bounce duration, so it does not change while the layout springs back.
                if (distance > mResetDistance) {
                    startHotelPhotoPostActivity();
                    tvSeeMore.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvSeeMore.setText("查看更多");
                        }
                    }, reBoundLayout.getmDuration());
                }
                // The tip always slides back off screen with the same duration and interpolator as
                // the bounce, and the arrow resets, whether or not the photos were opened.
                llRightTip.animate().translationX(rightTipViewWidth)
                        .setDuration(reBoundLayout.getmDuration())
                        .setInterpolator(reBoundLayout.getmInterpolator());
                ivArrow.animate().rotation(0);
            }
        });
    }

    public void invalidateContent(HotelDetailBasicInfo detailInfo) {
        // A null argument leaves the previous content and stored data untouched.
        if (detailInfo == null) {
            return;
        }
        mHotelDetailInfo = detailInfo;
        // Pictures are refreshed first, and they depend on getHotelPost to decide the picture
        // limit.
        invalidatePics(mHotelDetailInfo);

        tvCnName.setText(mHotelDetailInfo.getName());
        // With both parts present, they are joined through the fmt_hotel_star_en_name format.
        if (TextUtil.isNotEmpty(mHotelDetailInfo.getStarDes()) && TextUtil.isNotEmpty(mHotelDetailInfo.getEn_name())) {
            tvEnName.setText(getActivity().getResources().getString(R.string.fmt_hotel_star_en_name, mHotelDetailInfo.getStarDes(), mHotelDetailInfo.getEn_name()));
        } else {
            // Either part may be empty. A null part is treated as empty text.
            String enName = (mHotelDetailInfo.getStarDes() == null ? "" : mHotelDetailInfo.getStarDes())
                    + (mHotelDetailInfo.getEn_name() == null ? "" : mHotelDetailInfo.getEn_name());
            tvEnName.setText(enName);
            tvEnName.setVisibility(TextUtil.isNotEmpty(enName) ? View.VISIBLE : View.GONE);
        }

        invalidateGradeDiv(mHotelDetailInfo);
        invalidateTagList(detailInfo);
        invalidateOutterFacilities(detailInfo.getOutterFacilities());
    }

    /**
     * Picks the banner pictures: at most 5 when there is a hotel post, otherwise at most 10, with
     * the post count shown only in the first case. For example, 12 pictures with a post give the
     * first 5 plus the label "12图" (12 pictures). 3 pictures without a post give all 3, with the
     * count label gone.
     */
    private void invalidatePics(HotelDetailBasicInfo basicInfo) {
        List<String> list = new ArrayList<>();
        int max;
        if (basicInfo.getHotelPost() != null) {
            max = 5;
            tvHotelPostCnt.setText(getActivity().getResources().getString(R.string.qh_fmt_hotel_post_count,
                    basicInfo.getHotelPost().getTotal()));
            ViewUtil.showView(tvHotelPostCnt);
        } else {
            ViewUtil.hideView(tvHotelPostCnt);
            max = 10;
        }
        if (CollectionUtil.isNotEmpty(basicInfo.getPic_list())) {
            int endIndex = Math.min(basicInfo.getPic_list().size(), max);
            // subList returns a view backed by pic_list, not a copy.
            list = basicInfo.getPic_list().subList(0, endIndex);
            tvPhotoCount.setText(String.format("%s图", basicInfo.getPic_list().size()));
            // The count label appears only when the list reaches the limit, so a full banner hints
            // that more pictures exist.
            if (basicInfo.getPic_list().size() >= max) {
                ViewUtil.showView(tvPhotoCount);
            } else {
                ViewUtil.goneView(tvPhotoCount);
            }
        } else {
            // Without pictures, one default cover image fills the banner, and the count label is
            // removed.
            list.add(ImageUtil.getFrescoDrawableUri(R.drawable.bg_hotel_default_cover));
            ViewUtil.goneView(tvPhotoCount);
        }
        // The sideways pull is turned off when there are no real pictures to open.
        reBoundLayout.disable(CollectionUtil.isEmpty(basicInfo.getPic_list()));

        mAspPagerAdapter.setData(list);
        mAspPagerAdapter.notifyDataSetChanged();
    }

    private void invalidateGradeDiv(HotelDetailBasicInfo basicInfo) {
        // A grade below 7 hides the grade and both divider lines. For example, "6.5" hides them,
        // while "8.2" shows "8.2".
        if (MathUtil.parseFloat(basicInfo.getGrade(), 0L) < 7) {
            ViewUtil.goneView(tvGrade);
            ViewUtil.goneView(vGradeBottomLine);
            ViewUtil.goneView(vGradeBottomLine2);
        } else {
            ViewUtil.showView(tvGrade);
            ViewUtil.showView(vGradeBottomLine);
            ViewUtil.showView(vGradeBottomLine2);
            tvGrade.setText(basicInfo.getGrade());
        }

        // The grade text is shown independently of the numeric grade.
        if (TextUtil.isEmpty(basicInfo.getGrade_text())) {
            ViewUtil.goneView(tvGradeText);
        } else {
            ViewUtil.showView(tvGradeText);
            tvGradeText.setText(basicInfo.getGrade_text());
        }
    }

    private void invalidateTagList(HotelDetailBasicInfo basicInfo) {
        final List<HotelSubItem.TagBean> tagBeans = new ArrayList<>();
        // The decoration year becomes the first tag, rendered as the year followed by "装修"
        // (decorated); the server tags follow it in their own order.
        if (TextUtil.isNotEmpty(basicInfo.getDecorate_year())) {
            HotelSubItem.TagBean tagBean = new HotelSubItem.TagBean();
            tagBean.setName(basicInfo.getDecorate_year() + "装修");
            tagBeans.add(0, tagBean);
        }
        if (CollectionUtil.isNotEmpty(basicInfo.getTag_info())) {
            tagBeans.addAll(basicInfo.getTag_info());
        }
        if (CollectionUtil.isNotEmpty(tagBeans)) {
            // Old tag views are removed before new ones are added, so repeated refreshes do not
            // stack duplicates.
            flTags.removeAllViews();
            ViewUtil.showView(flTags);
            SearchHotelProvider.createHotelTagView(tagBeans, flTags, false);
        } else {
            ViewUtil.goneView(flTags);
        }
    }

    private void invalidateOutterFacilities(List<HotelSearchFilters.Facilities> facilities) {
        if (CollectionUtil.isEmpty(facilities)) {
            ViewUtil.goneView(flFacilities);
            return;
        }
        // Cleared before rebuilding for the same reason as the tag list. Each facility becomes an
        // 11 dp label made of a check icon, a space and its outter_name.
        flFacilities.removeAllViews();
        ViewUtil.showView(flFacilities);
        for (HotelSearchFilters.Facilities facility : facilities) {
            TextView tvTag = new TextView(getActivity());
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            tvTag.setTextColor(getActivity().getResources().getColor(R.color.black_trans40));
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
            builder.setResourceId(R.drawable.qh_ic_blue_check, 2);
            builder.append(" " + facility.getOutter_name());
            tvTag.setText(builder.create());
            flFacilities.addView(tvTag);
        }
    }

    /**
     * 酒店点评图片展示
     *
     * */
    private void startHotelPhotoPostActivity() {
        // When the hotel post has entries, opens a router URL built from biu_tagid with showenter
        // set to 0. Otherwise, opens the photo album with pic_list.
        if (mHotelDetailInfo.getHotelPost() != null &&
                CollectionUtil.isNotEmpty(mHotelDetailInfo.getHotelPost().getList())) {
            int showEnter = 0;
            String url = String.format("qyer://tag/detail?id=%s&showenter=%d", mHotelDetailInfo.getBiu_tagid(), showEnter);
            QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), url);
        } else {
            HotelPhotoAlbumActivity.startActivity(getActivity(), (ArrayList) mHotelDetailInfo.getPic_list());
        }
    }
}
