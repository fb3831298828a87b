/*
 * Shows the hotels linked to a post in a bottom sheet, with a list of hotel cards, a close button
 * and a collect-all button. onCreate inflates the layout and wires the adapter together with a
 * real-time price presenter that shares the adapter's map. It then expands the sheet to the screen
 * height and requests prices using the saved check-in parameters. A card click logs analytics and
 * opens the hotel url. Collect-all goes through BBSCollectActionDelegate, and collectSuccess then
 * locks the button.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.ScreenUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailListAdapter;
import com.torbelio.android.jinnang.bean.share.TravelShareInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.HashMap;

public class ArticleHotelBottomSheetDialog extends JBottomSheetDialog implements View.OnClickListener, BBSDelegateHelper, MultiRealTimePresenter.MultiRealTimeView {
    RecyclerView hotelReyclerView;
    ImageView    closeButton;
    TextView     oneStepCollect;
    TextView     title;
    private Activity                     mActivity;
    private TravelShareInfo              mShareInfo;
    private View                         contentView;
    private BottomSheetBehavior<View>    bottomSheetBehavior;
    private LinearLayoutManager          mLayoutManager;
    private HotelOfAriticleModel         hotelOfAriticleModel;
    private HotelOfArticleAdapter        adapter;
    /**
     * One map instance is handed both to the adapter and to loadRealTimePrice.
     */
    private HashMap<String, HotelSubItem> hashMap;
    private BBSCollectActionDelegate     bBsCollectActionDelegate;
    private MultiRealTimePresenter       multiRealTimePresenter;

    public static final String HOTELS = "HOTELS";

    /**
     * The Context-only constructors leave mActivity, the model, the share info and the collect
     * delegate null; only the Activity constructor sets them.
     */
    public ArticleHotelBottomSheetDialog(Context context) {
        super(context);
    }

    public ArticleHotelBottomSheetDialog(Activity mActivity, HotelOfAriticleModel hotelOfAriticleModel, TravelShareInfo mShareInfo) {
        super(mActivity);
        this.mActivity = mActivity;
        this.hotelOfAriticleModel = hotelOfAriticleModel;
        this.mShareInfo = mShareInfo;
        // The dialog passes itself as the BBSDelegateHelper that the delegate works with.
        bBsCollectActionDelegate = new BBSCollectActionDelegate(mActivity, this);
    }

    public ArticleHotelBottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentView = inflateLayout(R.layout.frag_bottom_hotels_of_article);
        hotelReyclerView = (RecyclerView) contentView.findViewById(R.id.hotelReyclerView);
        closeButton = (ImageView) contentView.findViewById(R.id.closeButton);
        oneStepCollect = (TextView) contentView.findViewById(R.id.oneStepCollect);
        title = (TextView) contentView.findViewById(R.id.title);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        hotelReyclerView.setLayoutManager(mLayoutManager);
        hashMap = new HashMap<>();
        multiRealTimePresenter = new MultiRealTimePresenter();
        // Attached as the presenter's view, matching the MultiRealTimeView callbacks below.
        multiRealTimePresenter.attach(this);
        adapter = new HotelOfArticleAdapter(hotelOfAriticleModel, hashMap);
        hotelReyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(BaseRvAdapter baseAdapter, View view, int position, Object data) {
                // view type 1 is a hotel card
                if (baseAdapter.getItemViewType(position) == 1 && data instanceof HotelSubItem) {
                    HotelSubItem hotel = (HotelSubItem) data;
                    UmengAgent.onEvent(mActivity, "post_authorplan_hotelcard");
                    QyHotelConfig.getHotelGio().onEvar(mActivity,"hotelSource_pvar","帖子作者入住");
                    // The GIO card-click event needs the post title and id, so it is skipped when
                    // there is no share info. The Umeng event and the hotel page still go ahead.
                    if (mShareInfo!=null){
                        QyHotelConfig.getHotelGio().onEvent(view.getContext(), "bbsAuthorHotelCardClick_event", new GioJson()
                                .putHotel(hotel.getCn_name(), String.valueOf(hotel.getId()))
                                .putBBS(mShareInfo.getTitle(), mShareInfo.getContentId())
                                .build()
                        );
                    }
                    ActivityUrlUtil2.startActivityByHttpUrl(mActivity, hotel.getUrl());
                }
            }
        });
        // If every hotel is already collected when the sheet opens, the button reads as collected
        // and is disabled.
        if (adapter.isAllCollect()) {
            oneStepCollect.setText("已收藏");
            oneStepCollect.setEnabled(false);
        } else {
            oneStepCollect.setText("收藏全部");
            oneStepCollect.setEnabled(true);
        }
        // The content must be set before design_bottom_sheet can be looked up and given a
        // transparent background, and super.onCreate runs only after that.
        setContentView(contentView);
        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        bottomSheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        super.onCreate(savedInstanceState);
        int screenHeight = ScreenUtil.getScreenHeight();
        // A peek height equal to the screen height makes the collapsed state show the whole sheet.
        bottomSheetBehavior.setPeekHeight(screenHeight);
        closeButton.setOnClickListener(this);
        oneStepCollect.setOnClickListener(this);
        // The price request carries the stored check-in parameters without a guest count, plus
        // this screen's source tag.
        HotelDetailParamsHelper helper = LatestVisitHotelUtil.getHotelCheckinInfo();//获取首页开始时间和住天数
        multiRealTimePresenter.loadRealTimePrice(hashMap,
                helper.getHotelParamWithoutPeople("qyerandroid-bbs-post-authorplan"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeButton) {
            // Closing moves the sheet to its hidden state rather than calling dismiss.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        if (v.getId() == R.id.oneStepCollect) {
            UmengAgent.onEvent(mActivity, "post_authorplan_collect");
            collectHotels();
        }
    }

    /**
     * 收藏酒店
     */
    public void collectHotels() {
        // Guests are sent to the login screen and nothing is collected. Logged-in users collect
        // every hotel, passing the hotel ids and a cover.
        if (QaApplication.getUserManager().isLogin()) {
            bBsCollectActionDelegate.handleCollectAction(adapter.getHotels(), adapter.getHotelIds(),adapter.getCover());
        } else {
            LoginActivity.startActivity(mActivity);
        }
    }

    @Override
    public void collectSuccess() {
        //更新当前收藏按钮的状态
        oneStepCollect.setText("已收藏");
        oneStepCollect.setEnabled(false);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns null, as getUgcListAdapter does; this dialog holds neither a list nor a UGC
        // adapter to hand to the delegate.
        return null;
    }

    @Override
    public UgcDetailListAdapter getUgcListAdapter() {
        return null;
    }

    @Override
    public void handleAdsClick(int position) {

    }

    @Override
    public View getContentView() {
        // The inflated layout; it is null until onCreate runs.
        return contentView;
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void onLoadMultiRealTimeSuccess() {
        // Rebinds every row with the payload true once the prices arrive, so the rows reach
        // onBindViewHolder with a payload.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), true);
    }
}
