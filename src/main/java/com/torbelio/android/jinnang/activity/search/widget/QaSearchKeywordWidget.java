/*
 * Renders one keyword row of the search list in one of three layouts chosen by the keyword's type:
 * a sized banner for extra_info, a place card for extra_place, or a destination block for place
 * that splits into country and city. onCreateView binds the views, sets up the shared horizontal
 * RecyclerView and forwards taps on the go-search row through callbackWidgetViewClickListener.
 * invaliteData must run after the view exists. It toggles the three containers and attaches click
 * handlers that either route a url or record a recent destination and open the destination page.
 * release detaches the RecyclerView on API levels below N and is called from onDestroy.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityBiuPostGroupActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.search.result.CityBiuGroupItemAdapter;
import com.torbelio.android.jinnang.adapter.search.result.RvDestItemAdapter;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.search.SearchKeyDetailInfo;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.utils.QaQyerIntent;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * 热门搜索，最近搜索关键字的widget
 */
public class QaSearchKeywordWidget extends ExLayoutWidget {
    /**
     * Last keyword passed to invaliteData, stored even when it is null.
     */
    SearchKeyWord keyWord;
    /**
     * Created once in onCreateView and reused for every country result; city results get a fresh
     * adapter instead.
     */
    RvDestItemAdapter destItemAdapter;

    @BindView(R.id.flExtra)
    RelativeLayout flExtra;
    @BindView(R.id.fiv_photo)
    FrescoImageView fivPhoto;
    @BindView(R.id.tv_key_label)
    QaTextView      tvKeyLabel;

    @BindView(R.id.flExtraPlace)
    RelativeLayout flExtraPlace;
    @BindView(R.id.tv_type_place)
    QaTextView     tvTypePlace;
    @BindView(R.id.tv_des_cn_name_place)
    QaTextView      tvDesCnNamePlace;
    @BindView(R.id.tv_des_en_name_place)
    QaTextView      tvDesEnNamePlace;
    @BindView(R.id.tv_view_num_place)
    QaTextView      tvViewNumPlace;
    @BindView(R.id.fiv_des_photo_place)
    FrescoImageView fivDesPhotoPlace;

    @BindView(R.id.llDest)
    LinearLayout llDest;

    @BindView(R.id.rlDestination)
    RelativeLayout rlDestination;
    @BindView(R.id.fiv_des_photo)
    FrescoImageView fivDesPhoto;
    @BindView(R.id.tv_des_cn_name)
    QaTextView      tvDesCnName;
    @BindView(R.id.tv_des_en_name)
    QaTextView      tvDesEnName;
    @BindView(R.id.tv_dest_parent)
    QaTextView      tvDestParent;
    @BindView(R.id.tv_des_sub)
    QaTextView      tvDesSub;
    @BindView(R.id.rvSubItem)
    RecyclerView    rvSubItem;
    @BindView(R.id.llGoSearch)
    LinearLayout    llGoSearch;
    @BindView(R.id.viewSplteDivide)
    View            viewSplteDivide;
    @BindView(R.id.llContent)
    LinearLayout    llContent;


    public QaSearchKeywordWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = ViewUtil.inflateLayout(R.layout.item_search_keyword, null);
        // ButterKnife fills every annotated field, and the findViewById calls below reassign most
        // of them to the same views; the extra_place views rely on the binding alone.
        ButterKnife.bind(this, view);
        flExtra = (RelativeLayout) view.findViewById(R.id.flExtra);
        fivPhoto = (FrescoImageView) view.findViewById(R.id.fiv_photo);
        tvKeyLabel = (QaTextView) view.findViewById(R.id.tv_key_label);

        llDest = (LinearLayout) view.findViewById(R.id.llDest);

        rlDestination = (RelativeLayout) view.findViewById(R.id.rlDestination);
        fivDesPhoto = (FrescoImageView) view.findViewById(R.id.fiv_des_photo);
        tvDesCnName = (QaTextView) view.findViewById(R.id.tv_des_cn_name);
        tvDesEnName = (QaTextView) view.findViewById(R.id.tv_des_en_name);
        tvDestParent = (QaTextView) view.findViewById(R.id.tv_dest_parent);
        tvDesSub = (QaTextView) view.findViewById(R.id.tv_des_sub);
        rvSubItem = (RecyclerView) view.findViewById(R.id.rvSubItem);
        llContent = (LinearLayout)view.findViewById(R.id.llContent);

        // One horizontal row is shared by the country hot-children list and the city post-group
        // list.
        rvSubItem.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(8), DensityUtil.dip2px(6), DensityUtil
                .dip2px(8)));

        viewSplteDivide = view.findViewById(R.id.viewSplteDivide);
        // The divider starts hidden and is shown again only through setSpliteVisible.
        viewSplteDivide.setVisibility(View.GONE);

        llGoSearch = (LinearLayout) view.findViewById(R.id.llGoSearch);
        // The go-search row has no logic of its own; the tap is passed on to whoever listens for
        // widget clicks.
        llGoSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });

        destItemAdapter = new RvDestItemAdapter(activity);
        return view;
    }


    @Override
    public void onDestroy() {
        // Resources are released before the base class tears the widget down.
        release();
        super.onDestroy();
    }

    /**
     * 设置是否显示搜索item
     */
    public void setShowSearch(int show) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE, passed straight to
        // setVisibility; the two setters below work the same way.
        llGoSearch.setVisibility(show);
    }

    /**
     * 设置中间的割线是否显示
     */
    public void setSpliteVisible(int show) {
        viewSplteDivide.setVisibility(show);
    }

    public void setLlContentVisible(int show) {
        llContent.setVisibility(show);
    }

    /**
     * 根据type，显示各种item样式
     */
    public void invaliteData(SearchKeyWord keyWord) {

        // A null keyword or an unknown type matches no branch, so the views keep whatever the
        // previous call showed.
        this.keyWord = keyWord;

        if (keyWord != null && keyWord.getType().equals("extra_info")) { //关键字跳转
            // Banner layout: only flExtra stays visible.
            ViewUtil.showView(flExtra);
            ViewUtil.goneView(flExtraPlace);
            ViewUtil.goneView(llDest);

            final SearchKeyDetailInfo info = keyWord.getInfo();

            if (info != null) {

                if (info.getPhoto() != null) {
                    fivPhoto.setImageURI(info.getPhoto());
                }

                tvKeyLabel.setText(info.getTitle());

                // The cast requires flExtra to sit inside a LinearLayout; the height is changed on
                // these params and then reapplied.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flExtra.getLayoutParams();
                // Height follows the screen width minus 20dp: on a 1080px screen at density 3,
                // winWidth is 1020, so big gives (int)(1020 / 1.8) = 566 and normal gives 255; any
                // other size keeps the current height.
                int winWidth = DeviceUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(20);
                if (info.getSize() != null && info.getSize().equals("big")) {
                    layoutParams.height = (int) (winWidth / 1.8);
                    flExtra.setLayoutParams(layoutParams);
                } else if (info.getSize() != null && info.getSize().equals("normal")) {
                    layoutParams.height = winWidth * 1 / 4;
                    flExtra.setLayoutParams(layoutParams);
                }

            }

            // The listener is attached even when info is null; a tap does nothing without a url,
            // and otherwise the router's callback starts the matched activity.
            flExtra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info != null && TextUtil.isNotEmpty(info.getUrl())) {
                        QaApplication.getUrlRouter().doMatch(info.getUrl(), (pool, option, url) ->
                                ActivityUrlUtil2.startActivityByHttpUrl(QaSearchKeywordWidget.this.getActivity(), pool, option,
                                url));
                    }
                }
            });

        } else if (keyWord != null && keyWord.getType().equals("extra_place")) {
            //目的地详情
            ViewUtil.goneView(flExtra);
            // All three containers are hidden first, so the place card appears only when info is
            // present.
            ViewUtil.goneView(flExtraPlace);
            ViewUtil.goneView(llDest);

            final SearchKeyDetailInfo info = keyWord.getInfo();

            if (info != null) {

                ViewUtil.showView(flExtraPlace);
                tvTypePlace.setText(info.getTag());

                if (info.getPhoto() != null) {
                    fivDesPhotoPlace.setImageURI(info.getPhoto());
                }

                tvDesCnNamePlace.setText(info.getCn_name());
                tvDesEnNamePlace.setText(info.getEn_name());
                tvViewNumPlace.setText(info.getDesc());

            }

            // Same url routing as the banner tap.
            flExtraPlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info != null && TextUtil.isNotEmpty(info.getUrl())) {
                        QaApplication.getUrlRouter().doMatch(info.getUrl(), (pool, option, url) ->
                                ActivityUrlUtil2.startActivityByHttpUrl(QaSearchKeywordWidget.this.getActivity(), pool, option,
                                url));
                    }
                }
            });

        } else if (keyWord != null && keyWord.getType().equals("place")) {  //目的地搜索
            ViewUtil.goneView(flExtra);
            ViewUtil.goneView(flExtraPlace);
            ViewUtil.showView(llDest);

            final SearchKeyDetailInfo info = keyWord.getInfo();

            if (info != null) {
                // Country: more than three hot children are shown as a horizontal row, otherwise
                // the destination card is used.
                if(TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("country")){
                    ViewUtil.goneView(rlDestination);
                    ViewUtil.showView(tvDesSub);
                    ViewUtil.goneView(tvDestParent);

                    tvDesSub.setText(info.getCn_name());
                    // Tapping the country name stores it as a recent destination with flag 1, the
                    // same value the country path of rlDestination uses, then opens the
                    // destination page.
                    tvDesSub.setOnClickListener(view -> {
                        Dest dest = new Dest(info.getId(), info.getCn_name(), info.getEn_name(), 1);
                        LatestVisitDesUtil.saveLatestVisitList(dest);
                        QaQyerIntent.startQyerActivity(getActivity(), "qyer://main/type/dest");
                    });

                    // With 10 children the list is cut to the first 7 and shown in the row; with 3
                    // or fewer the destination card is shown instead.
                    if(CollectionUtil.size(info.getHot_children()) > 3){

                        ViewUtil.showView(rvSubItem);
                        if(CollectionUtil.size(info.getHot_children()) > 7){
                            //保留前7条数据
                            info.setHot_children(info.getHot_children().subList(0, 7));
                        }

                        // The shared adapter gets its data before it is attached, then the row is
                        // painted white; the city path paints the same row another color, so the
                        // color must be set on every call.
                        destItemAdapter.setData(info.getHot_children());
                        destItemAdapter.notifyDataSetChanged();
                        rvSubItem.setAdapter(destItemAdapter);
                        rvSubItem.setBackgroundColor(rvSubItem.getResources().getColor(R.color.white_normal));

                    }else{
                        ViewUtil.showView(rlDestination);
                        ViewUtil.goneView(tvDesSub);
                        ViewUtil.goneView(rvSubItem);
                        fivDesPhoto.setImageURI(info.getPhoto());

                        tvDesCnName.setText(info.getCn_name());
                        tvDesEnName.setText(info.getEn_name());

                        tvDestParent.setText(info.getParent_name());
                    }

                }else if(TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("city")){

                    // City: views that an earlier country or city call may have shown are reset
                    // before deciding what to show.
                    ViewUtil.goneView(tvDesSub);
                    ViewUtil.goneView(viewSplteDivide);
                    ViewUtil.goneView(rvSubItem);
                    ViewUtil.goneView(tvDestParent);

                    // Post groups get a new adapter on each call; tapping a group logs its name
                    // and opens that group's page by id.
                    if(CollectionUtil.isNotEmpty(info.getPostgroup())){
                        ViewUtil.showView(rvSubItem);

                        CityBiuGroupItemAdapter cityBiuGroupItemAdapter = new CityBiuGroupItemAdapter();
                        cityBiuGroupItemAdapter.setData(info.getPostgroup());
                        cityBiuGroupItemAdapter.notifyDataSetChanged();
                        rvSubItem.setAdapter(cityBiuGroupItemAdapter);

                        cityBiuGroupItemAdapter.setOnItemClickListener((adapter, view, position, group) -> {
                            if(group != null){
                                QyerAgent.onQyEvent("search_biu_group",  group.getName());
                                CityBiuPostGroupActivity.startActivity(getActivity(),group.getId());
                            }
                        });
                        rvSubItem.setBackgroundColor(rvSubItem.getResources().getColor(R.color.black_trans05));

                    }else {
                        ViewUtil.goneView(rvSubItem);
                    }

                    // Cities always show the destination card with the parent name, whether or not
                    // groups are listed.
                    ViewUtil.showView(rlDestination);
                    ViewUtil.showView(tvDestParent);

                    fivDesPhoto.setImageURI(info.getPhoto());
                    tvDesCnName.setText(info.getCn_name());
                    tvDesEnName.setText(info.getEn_name());
                    tvDestParent.setText(info.getParent_name());

                }

                // Attached for any place info: the country path records the destination with flag
                // 1 and the city path with 0, each logging to both analytics services before
                // opening the destination page; other place types do nothing on tap.
                rlDestination.setOnClickListener(view -> {
                    if(TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("country")){
                        UmengAgent.onEvent(getActivity(), "search_biu_place", "country");
                        QyerAgent.onQyEvent("search_biu_place", new QyerAgent.QyEvent("keyword",  info.getCn_name())
                                ,new QyerAgent.QyEvent("type", "country"));
                        Dest dest = new Dest(info.getId(), info.getCn_name(), info.getEn_name(), 1);
                        LatestVisitDesUtil.saveLatestVisitList(dest);
                        QaQyerIntent.startQyerActivity(getActivity(), "qyer://main/type/dest");
                    }else if(TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("city")){
                        UmengAgent.onEvent(getActivity(), "search_biu_place", "city");
                        QyerAgent.onQyEvent("search_biu_place", new QyerAgent.QyEvent("keyword",  info.getCn_name())
                                ,new QyerAgent.QyEvent("type", "city"));
                        Dest dest = new Dest(info.getId(), info.getCn_name(), info.getEn_name(), 0);
                        LatestVisitDesUtil.saveLatestVisitList(dest);
                        QaQyerIntent.startQyerActivity(getActivity(), "qyer://main/type/dest");
                    }
                });
            }

        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Runs only below API level N: the RecyclerView is removed from its parent, its adapter is
        // cleared and the shared adapter reference is dropped; on N and above nothing is released.
        if (rvSubItem != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = rvSubItem.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rvSubItem);
            }
            rvSubItem.setAdapter(null);
            destItemAdapter = null;
        }
    }

}
