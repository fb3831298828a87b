/*
 * Renders one search keyword result as a card whose shape depends on the result type. The card can
 * be a sized banner image, a destination header, or a destination header with a horizontal strip
 * of popular sub-destinations. onCreateView looks up the views once and creates the strip's
 * adapter. invaliteData then fills the views from a SearchKeyWord and sets click handlers that
 * open a routed URL or a country, city or POI detail screen. Taps on the search row and on the
 * filter notice's switch link go through callbackWidgetViewClickListener, so the owner decides
 * what they do. initFromOther reads key, so setKey must be called before it for the switch link to
 * appear.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.bean.search.SearchKeyDetailInfo;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;
import com.torbelio.android.jinnang.bean.search.SearchKeyWordDest;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchKeywordWidget extends ExLayoutWidget {

    /**
     * Banner container used for the extra_info type. invaliteData sets its height from the info
     * size.
     */
    RelativeLayout flExtra;
    FrescoImageView fivPhoto;
    TextView tvTitleKey;

    /**
     * Destination block shown for the place and extra_place types and hidden for extra_info.
     */
    LinearLayout llDest;
    RelativeLayout rlDestination;
    FrescoImageView fivDesPhoto;
    TextView tvDesCnName;
    TextView tvDesEnName;
    TextView tvViewNum, tvType;
    TextView tvDesSub;
    RecyclerView recyclerView;
    LinearLayout llContent;

    LinearLayout llGoSearch, llFromOther;
    TextView tvFromOther;


    /**
     * Adapter for the hot-children strip. It is created in onCreateView and set to null by release
     * on Android releases before N.
     */
    RvDestItemAdpater destItemAdpater;

    View viewSplteDivide;

    Activity mActivity;
    SearchKeyWord keyWord;

    /**
     * Search keyword. When it is non-empty, initFromOther appends a tappable link for switching to
     * all results. It starts empty, so the link is left out until setKey gives a value.
     */
    private String key = "";

    public void setKey(String key) {
        this.key = key;
    }

    public SearchKeywordWidget(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View layout = ViewUtil.inflateLayout(R.layout.item_search_keyword2, null);
        flExtra = layout.findViewById(R.id.flExtra);
        fivPhoto = layout.findViewById(R.id.fiv_photo);
        tvTitleKey = layout.findViewById(R.id.tv_key_label);

        llDest = layout.findViewById(R.id.llDest);
        rlDestination = layout.findViewById(R.id.rlDestination);
        fivDesPhoto = layout.findViewById(R.id.fiv_des_photo);
        tvDesCnName = layout.findViewById(R.id.tv_des_cn_name);
        tvDesEnName = layout.findViewById(R.id.tv_des_en_name);
        tvViewNum = layout.findViewById(R.id.tv_view_num);
        tvType = layout.findViewById(R.id.tv_type);
        tvDesSub = layout.findViewById(R.id.tv_des_sub);
        recyclerView = layout.findViewById(R.id.rvSubItem);
        llContent = layout.findViewById(R.id.llContent);
        viewSplteDivide = layout.findViewById(R.id.viewSplteDivide);
        // The divider starts hidden, and setSpliteVisible can turn it on for each card.
        viewSplteDivide.setVisibility(View.GONE);
        llGoSearch = layout.findViewById(R.id.llGoSearch);
        llFromOther = layout.findViewById(R.id.llFromOther);
        tvFromOther = layout.findViewById(R.id.tvFromOther);
        // The tap is not handled here. The view is passed up so the owner can react to it.
        llGoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });


        // One adapter serves the widget for its whole life, and each place result replaces its
        // data.
        destItemAdpater = new RvDestItemAdpater();

        return layout;
    }

    /**
     * Shows a notice that results are filtered to fromOtherType, or hides the notice when the type
     * is null or empty. With a two-character type, the dark, bold 15dp styling covers offsets 4 to
     * 6.
     */
    public void initFromOther(String fromOtherType) {
        if (TextUtil.isEmpty(fromOtherType)) {
            ViewUtil.goneView(llFromOther);
        } else {
            ViewUtil.showView(llFromOther);

            SpannableString spanStr;
            if (TextUtil.isNotEmpty(key)) {
                spanStr = new SpannableString("已筛选 " + fromOtherType + " 下的搜索结果，切换到 全部结果");
            } else {
                spanStr = new SpannableString("已筛选 " + fromOtherType + " 下的搜索结果");
            }
            // Offset 4 skips the three-character prefix and the space after it, so the styling
            // starts exactly at the type name.
            spanStr.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(R.color.black_trans90)), 4, 4 + fromOtherType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan(15, true), 4, 4 + fromOtherType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + fromOtherType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This condition matches the text choice above. The last five characters are therefore
            // the space and the four-character link text that only the longer string has.
            if (TextUtil.isNotEmpty(key)) {
                spanStr.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(R.color.ugc_blue)), spanStr.length() - 5, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(15, true), spanStr.length() - 5, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new StyleSpan(Typeface.BOLD), spanStr.length() - 5, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new ClickableSpan() {
                    // The body is left empty so the default link color and underline are not
                    // applied, and the blue span above decides the look.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // The filter text view is reported as the source, not the widget argument
                        // the span receives.
                        callbackWidgetViewClickListener(tvFromOther);
                    }
                }, spanStr.length() - 5, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // Without LinkMovementMethod the ClickableSpan would receive no taps.
            tvFromOther.setMovementMethod(LinkMovementMethod.getInstance());
            tvFromOther.setText(spanStr);
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }


    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, and the two setters
     * below take the same.
     */
    public void setShowSearch(int visibale) {

        llGoSearch.setVisibility(visibale);
    }

    public void setSpliteVisible(final int visibale) {

        viewSplteDivide.setVisibility(visibale);
    }

    public void setLlContentVisible(final int visibale) {

        llContent.setVisibility(visibale);
    }


    /**
     * The layout depends on keyWord.getType(). extra_info shows the banner, and extra_place shows
     * the destination block without the strip. place shows the block, plus the strip when hot
     * children exist. A null item or any other type changes nothing, so the views keep what the
     * previous call set. getType is dereferenced directly, so it must be non-null for a non-null
     * item.
     */
    public void invaliteData(final SearchKeyWord data) {
        keyWord = data;


        if (keyWord != null && keyWord.getType().equals("extra_info")) {
            ViewUtil.showView(flExtra);
            ViewUtil.goneView(llDest);

            final SearchKeyDetailInfo info = data.getInfo();

            if (info != null) {
                if (info.getPhoto() != null) {
                    fivPhoto.setImageURI(info.getPhoto());
                }
                tvTitleKey.setText(info.getTitle());

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flExtra.getLayoutParams();
                // The available width is the screen width minus 20dp. On a 1080px screen at
                // density 3 this gives 1080 − 60 = 1020px. big then yields (int)(1020 / 1.8) =
                // 566px and normal yields 1020 / 4 = 255px, while any other size leaves the height
                // unchanged.
                int width = DeviceUtil.getScreenWidth(mActivity) - DensityUtil.dip2px(20);
                if (info.getSize() != null && info.getSize().equals("big")) {
                    params.height = (int) (width / 1.8);
                    flExtra.setLayoutParams(params);
                } else if (info.getSize() != null && info.getSize().equals("normal")) {
                    params.height = width * 1 / 4;
                    flExtra.setLayoutParams(params);
                }

            }
            // The listener is set even when info is null, and the tap then does nothing because
            // the handler checks info and its URL again.
            flExtra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty URL is routed, and the router's match callback starts the
                    // matching activity.
                    if (info != null && TextUtil.isNotEmpty(info.getUrl())) {
                    /**跳转activity**/
                        QaApplication.getUrlRouter().doMatch(info.getUrl(), (targetPool, option, matched) -> {
                            return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, targetPool, option, matched);
                        });
                    }
                }
            });
        } else if (keyWord != null && keyWord.getType().equals("extra_place")) {
            ViewUtil.goneView(flExtra);
            // The sub-destination heading and strip are hidden because this type never fills them.
            ViewUtil.goneView(tvDesSub);
            ViewUtil.goneView(recyclerView);
            final SearchKeyDetailInfo info = data.getInfo();
            if (info != null) {
                // llDest is shown only when info exists. With null info it keeps its earlier
                // visibility while the banner is hidden.
                ViewUtil.showView(llDest);
                tvType.setText(info.getTag());
                if (info.getPhoto() != null) {
                    fivDesPhoto.setImageURI(info.getPhoto());
                }
                tvDesCnName.setText(info.getCn_name());
                tvDesEnName.setText(info.getEn_name());
                // For this type, the line under the names shows the description instead of the
                // visit count that the place type shows.
                tvViewNum.setText(info.getDesc());
            }
            rlDestination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info != null && TextUtil.isNotEmpty(info.getUrl())) {
                /**跳转activity**/
                        QaApplication.getUrlRouter().doMatch(info.getUrl(), (targetPool, option, matched) -> {
                            return ActivityUrlUtil2.startActivityByHttpUrl(mActivity, targetPool, option, matched);
                        });
                    }
                }
            });
        } else if (keyWord != null && keyWord.getType().equals("place")) {
            ViewUtil.goneView(flExtra);
            ViewUtil.showView(llDest);
            final SearchKeyDetailInfo info = data.getInfo();
            if (info != null) {
                // Only country and city set a type label, so any other place_type keeps the label
                // from the previous bind.
                if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("country")) {
                    tvType.setText("国家");
                } else if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("city")) {
                    tvType.setText("城市");
                }
                if (info.getPhoto() != null) {
                    fivDesPhoto.setImageURI(info.getPhoto());
                }
                tvDesCnName.setText(info.getCn_name());
                tvDesEnName.setText(info.getEn_name());
                // parent_name Japan with beento 1200 shows Japan 1200人去过, and a null parent name
                // is printed as the text null.
                tvViewNum.setText(info.getParent_name() + " " + info.getBeento() + "人去过");
                // Together the two checks require at least one hot child before the heading and
                // strip are shown.
                if (CollectionUtil.isNotEmpty(info.getHot_children()) && info.getHot_children().size() > 0) {
                    ViewUtil.showView(tvDesSub);
                    ViewUtil.showView(recyclerView);
                    tvDesSub.setText(info.getCn_name() + "热门目的地");
                    // A new horizontal layout manager is set on every bind and replaces any from
                    // an earlier call.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // The data is replaced and notified before the adapter is attached, so the
                    // strip draws the new list.
                    destItemAdpater.setData(info.getHot_children());
                    destItemAdpater.notifyDataSetChanged();
                    recyclerView.setAdapter(destItemAdpater);
                } else {
                    ViewUtil.goneView(tvDesSub);
                    ViewUtil.goneView(recyclerView);
                }

                // This listener is registered only when info is non-null. It opens the country or
                // city detail screen by id, and any other place type does nothing on tap.
                rlDestination.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("country")) {
                            CountryDetailActivity.startActivity(mActivity, info.getId());
                        } else if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("city")) {
                            CityDetailActivity.startActivity(mActivity, info.getId());

                        }

                    }
                });
            }

        }

    }


    /**
     * Acts only on Android releases before N. It detaches the strip from its parent, clears the
     * strip's adapter and drops destItemAdpater. On N and later it does nothing.
     */
    public void release() {
        if (recyclerView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = recyclerView.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(recyclerView);
                }

            }
            recyclerView.setAdapter(null);

            destItemAdpater = null;
            return;
        }

    }

    /**
     * The adapter is an inner, non-static class so its holders can use mActivity to start detail
     * screens. The item list it reads through getData comes from ExRvAdapter.
     */
    class RvDestItemAdpater extends ExRvAdapter<RvDestItemAdpater.ViewHolder, SearchKeyWordDest> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_search_keyword_dest_subitem));
        }

        class ViewHolder extends ExRvViewHolder<SearchKeyWordDest> {

            @BindView(R.id.rlChildDestination)
            RelativeLayout rlItem;
            @BindView(R.id.fivPic)
            FrescoImageView fivPic;
            @BindView(R.id.tvSubDestName)
            QaTextView tvName;
            @BindView(R.id.tvSubBeenTO)
            QaTextView tvBeenTo;


            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the four annotated fields through the matching binding class. The fields
                // are null until this call runs.
                ButterKnife.bind(this, itemView);
            }


            @Override
            public void invalidateItemView(final int position, final SearchKeyWordDest data) {


                // Margins depend on position. The first item gets a 15dp left margin and later
                // items get none. The last of several items also gets a 6dp right margin. With
                // three items, 0 gets left 15dp, 1 gets left 0, and 2 gets left 0 and right 6dp. A
                // single item takes only the first-item branch.
                if (position > 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = 0;
                    if (position == getData().size() - 1) {
                        params.rightMargin = com.rentalor.util.DensityUtil.dip2px(6);
                    }
                    rlItem.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
                    params.leftMargin = com.rentalor.util.DensityUtil.dip2px(15);
                    rlItem.setLayoutParams(params);
                }

                fivPic.setImageURI(data.getPhoto());
                tvName.setText(data.getCn_name());
                // A beento value of 350 shows 350人去过.
                tvBeenTo.setText(data.getBeento() + "人去过");

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // poi opens the POI detail screen and city opens the city detail screen,
                        // both by id. Any other or empty type ignores the tap.
                        if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("poi")) {
                            PoiDetailActivity.startActivity(mActivity, data.getId());
                        } else if (TextUtil.isNotEmpty(data.getType()) && data.getType().equals("city")) {
                            CityDetailActivity.startActivity(mActivity, data.getId());
                        }
                    }
                });

            }


        }


    }

}
