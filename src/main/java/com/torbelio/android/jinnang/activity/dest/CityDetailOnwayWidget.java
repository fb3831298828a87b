/*
 * Builds and fills the header of a city detail page: the city photo and name, a been-to toggle, a
 * map, up to five category entries, one ad banner, and two horizontal lists of nearby places and
 * food. onCreateView must run first, because it binds the views and creates the two adapters that
 * invalidateView later fills from a DestCityDetailFetch and a CityDetailOnWay. invalidateView
 * stores the city detail, id and name in fields that the click handlers read afterwards. The
 * been-to toggle flips its state locally, sends a tagged request and reverts on error; onDestroy
 * aborts requests by that tag.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.CityPoiMapNewActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.bean.dest.CityDetailOnWay;
import com.torbelio.android.jinnang.bean.dest.DestCityDetailFetch;
import com.torbelio.android.jinnang.bean.dest.IconListEntity;
import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;
import com.torbelio.android.jinnang.bean.dest.PoiEntry;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.text.DecimalFormat;
import java.util.List;

import rx.functions.Action1;

public class CityDetailOnwayWidget extends ExLayoutWidget {

    /**
     * Set on every been-to request, so that onDestroy can abort any of them still in flight.
     */
    static final String      REQ_TAG = "qyerreq.change_city_been_state";
    @BindView(R.id.rlBeenDiv)
    LinearLayout             rlBeenIdv;
    @BindView(R.id.fivCityPic)
    FrescoImageView          fivCityPic;

    /**
     * Created in the constructor and given the city detail in invalidateView; clicks on category
     * entries are handed to it.
     */
    private DestEntryCallback callback;
    /** 小分类 */
    @BindView(R.id.aclDiv)
    LinearLayout             entryDiv;
    @BindView(R.id.ivBeen)
    ImageView                ivBeen;
    @BindView(R.id.tvBeen)
    TextView                 tvBeen;
    @BindView(R.id.tvCityName)
    TextView                 tvCityName;
    @BindView(R.id.tvMapTitle)
    TextView                 tvMap;
    @BindView(R.id.fivMap)
    FrescoImageView          fivMap;
    /** 图片recyclerview */
    @BindView(R.id.rvPois)
    RecyclerView             rvPois;
    @BindView(R.id.rvFoods)
    RecyclerView             rvFoods;
    @BindView(R.id.tvMoreFoods)
    TextView                 tvMoreFoods;
    @BindView(R.id.tvMorePois)
    TextView                 tvMorePois;
    @BindView(R.id.llAroundPois)
    LinearLayout             llAroundPois;
    @BindView(R.id.llAroundFoods)
    LinearLayout             llAroundFoods;
    /** 广告 */
    @BindView(R.id.rlBannerDiv)
    RelativeLayout           rlAdDiv;
    @BindView(R.id.fivPicture)
    FrescoImageView          fivAdPic;
    @BindView(R.id.ivAdMark)
    ImageView                ivAdMark;
    /**
     * Holds the link of the first ad item, taken when the banner is filled; onAdPicClick does
     * nothing while it is empty.
     */
    private String           adLink;

    private CityDetail       mCityDetail;
    private CityDetailGuideFragment mFragment;
    private String           mCityId;
    private String           mCityName;
    /**
     * Kept in step with the selected state of ivBeen through invalidateBeentoState; onBeenDivClick
     * flips it before sending its request.
     */
    private boolean          isBeenTo;
    private AroundPoiAdapter mPoiAdapter;
    private AroundPoiAdapter mFoodAdapter;
    /**
     * Pixel width requested for the city picture, the map and the ad image.
     */
    private int              width;

    private CityDetailHeaderWidget.OnBeenToStateListener mListener;

    public CityDetailOnwayWidget(Activity activity, CityDetailGuideFragment fragment) {
        super(activity);
        mFragment = fragment;
        callback = new DestEntryCallback();
        // Screen width minus 28dp converted to pixels; for example, on a 1080px screen where 28dp
        // becomes 84px, width is 996.
        width = DeviceUtil.getScreenWidth() - (int)DensityUtil.dip2px(28);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = ViewUtil.inflateLayout(R.layout.view_city_detail_onway_head);
        ButterKnife.bind(this, view);
        // Both lists scroll horizontally and each gets its own adapter of the same class, so place
        // and food data stay apart.
        rvPois.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mPoiAdapter = new AroundPoiAdapter();
        rvPois.setAdapter(mPoiAdapter);
        rvPois.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(0), DensityUtil.dip2px(10)));

        mFoodAdapter = new AroundPoiAdapter();
        rvFoods.setAdapter(mFoodAdapter);
        rvFoods.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(0), DensityUtil.dip2px(10)));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Aborting by tag cancels a pending been-to request; its error callback sees the cancel
        // and neither shows a toast nor reverts.
        JoyHttp.getLauncher().abort(REQ_TAG);
    }

    public void invalidateView(DestCityDetailFetch cityDetailFetch, CityDetailOnWay onWayInfo) {
        // If either argument is null, the call returns early and the content view is not shown by
        // this call.
        if (cityDetailFetch == null || onWayInfo == null) {
            return;
        }
        mCityDetail = cityDetailFetch.getDetail();
        mCityId = mCityDetail.getCity_id();

        // Only the first city picture is shown; with no pictures, the image view keeps whatever it
        // had.
        if (CollectionUtil.isNotEmpty(mCityDetail.getCity_pic())) {
            fivCityPic.setImageURI(mCityDetail.getCity_pic().get(0), width);
        }
        // The Chinese name is preferred, and the English name is used when it is empty; the result
        // also builds the map title and goes to the list screens.
        mCityName = TextUtil.isEmpty(mCityDetail.getCnname())
                ? mCityDetail.getEnname()
                : mCityDetail.getCnname();
        tvCityName.setText(mCityName);
        // Comparing the constant with the value means a null or any other value reads as not been.
        invalidateBeentoState("1".equals(mCityDetail.getBeento()));
        fivMap.setImageURI(mCityDetail.getCity_map(), width);
        tvMap.setText(mCityName + "地图");
        // The callback must hold the activity and detail before the entry views below are clicked,
        // since their clicks go through it.
        callback.setDataSource(getActivity(), mCityDetail);

        if (CollectionUtil.isEmpty(onWayInfo.getCategory())) {
            ViewUtil.goneView(entryDiv);
        } else {
            ViewUtil.showView(entryDiv);
            // Old entries are removed first, so repeated calls don't stack them; with 7 categories
            // only 5 are added, and with 3, all 3.
            entryDiv.removeAllViews();
            final int entryCount = Math.min(5, CollectionUtil.size(onWayInfo.getCategory()));
            for (int i = 0; i < entryCount; i++) {
                final IconListEntity data = onWayInfo.getCategory().get(i);
                View view = createEntryItem(data);
                entryDiv.addView(view);
            }
        }

        //广告
        MainDestAdvertisementBean ad = cityDetailFetch.getPlace_ad();
        if (ad != null && CollectionUtil.isNotEmpty(ad.getItems())) {
            String photo = ad.getItems().get(0).getPhoto();
            adLink = ad.getItems().get(0).getLink();
            // The ad height follows the image view's aspect ratio; for example, width 996 and
            // ratio 2.0 give a height of 498.
            int height = (int)(width / fivAdPic.getAspectRatio());
            fivAdPic.setImageGifURI(photo, width, height);
            ViewUtil.showView(rlAdDiv);
        } else {
            ViewUtil.goneView(rlAdDiv);
        }


        //周边推荐
        List<PoiEntry> aroundPoi = onWayInfo.getPoi();
        if (CollectionUtil.isNotEmpty(aroundPoi)) {
            // The adapter is emptied and notified, then given the new list and notified again, so
            // the old items are dropped before the new ones show.
            mPoiAdapter.clear();
            mPoiAdapter.notifyDataSetChanged();
            mPoiAdapter.setData(aroundPoi);
            mPoiAdapter.notifyDataSetChanged();
            // The lambda reads mCityId and mCityName when clicked, so it uses the values from the
            // latest invalidateView call.
            tvMorePois.setOnClickListener(v -> NewPoiListActivity.startActivityForCity(getActivity(), mCityId, PoiCategory.VIEW.id, mCityName));
            ViewUtil.showView(llAroundPois);
        } else {
            ViewUtil.goneView(llAroundPois);
        }

        //周边美食
        List<PoiEntry> aroundFood = onWayInfo.getFood();
        if (CollectionUtil.isNotEmpty(aroundFood)) {
            mFoodAdapter.clear();
            mFoodAdapter.notifyDataSetChanged();
            mFoodAdapter.setData(aroundFood);
            mFoodAdapter.notifyDataSetChanged();
            tvMoreFoods.setOnClickListener(v -> NewPoiListActivity.startActivityForCity(getActivity(), mCityId, PoiCategory.FOOD.id, mCityName));
            ViewUtil.showView(llAroundFoods);
        } else {
            ViewUtil.goneView(llAroundFoods);
        }

        // The content view is shown only after a full update with both arguments non-null.
        ViewUtil.showView(getContentView());
    }

    @OnClick(R.id.rlBeenDiv)
    public void onBeenDivClick() {
        // A user who is not logged in goes to login, and an offline device only gets a toast; only
        // a logged-in, online user changes the state.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(getActivity());
        } else if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(R.string.toast_common_no_network);
        } else {
            // The state is flipped and the icon updated before the request, so the UI answers at
            // once; the error path below undoes this.
            isBeenTo = !isBeenTo;
            invalidateBeentoState(isBeenTo);
            // Both directions send a GET; the new state picks the create or remove URL, and the
            // parameters carry the user token, "city", the city id and "beento".
            QyerRequest request = QyerReqFactory.newGet(isBeenTo ? DestHtpUtil.URL_POST_CREATE_FOOT_PRINT : DestHtpUtil.URL_POST_REMOVE_FOOT_PRINT, Object.class, DestHtpUtil
                    .changeFootPrintParams(QaApplication.getUserManager().getUserToken(), "city", mCityId, "beento"), DestHtpUtil.getBaseHeader());
            request.setTag(REQ_TAG);
            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    // Only a successful creation logs the event, shows a toast and tells the
                    // listener; a successful removal does nothing more.
                    if (isBeenTo) {
                        UmengAgent.onEvent(getActivity(), "BeenTo(City)");
                        ToastUtil.showToast(R.string.toast_been_already);
                        mListener.onBeenToState(isBeenTo);
                    }
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                }

                @Override
                public void call(JoyError error) {
                    super.call(error);
                    // Cancelled requests, such as those aborted in onDestroy, are skipped. Other
                    // errors pick the toast by the direction that was tried, then invert isBeenTo
                    // to restore the previous state.
                    if (!error.isCancelCaused()) {
                        ToastUtil.showToast(isBeenTo ? R.string.toast_been_create_failed : R.string.toast_been_cancel_failed);
                        invalidateBeentoState(!isBeenTo);
                    }
                }
            });
        }
    }

    @OnClick(R.id.fivCityPic)
    public void onCityPicClick() {
        UmengAgent.onEvent(getActivity(), "city_maintab_pic");
        // Opens the city's photo list, using the id and name stored by invalidateView.
        DestPhotoAllActivity.startActivity(getActivity(), mCityId, null, mCityName, "", HttpApi.URL_GET_CITY_PHOTOS, "");

    }

    @OnClick(R.id.tvDefaultType)
    void onDefalutTypeClick() {
        mFragment.changeMode(false);
    }

    @OnClick(R.id.fivMap)
    public void onMapClick() {
        UmengAgent.onEvent(getActivity(), "CityMap");
        // Reads mCityDetail, which is set only in invalidateView, so the map can be opened only
        // after data has arrived.
        CityPoiMapNewActivity.startActivity(getActivity(), mCityDetail.getCnname(),
                mCityDetail.getEnname(), mCityId);
    }

    @OnClick(R.id.rlBannerDiv)
    public void onAdPicClick() {
        if (TextUtil.isNotEmpty(adLink)) {
            // The stored ad link goes to the app's URL router, whose match callback opens the
            // screen through ActivityUrlUtil2.
            QaApplication.getUrlRouter().doMatch(adLink, new MatchListener() {
                @Override
                public boolean callBack(TypePool typePool, UrlOption urlOption, String str) {
                    return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, str);
                }
            });
        }
    }

    /**
     * Keeps the field and the icon's selected state together; invalidateView, the click handler
     * and its error path all go through it.
     */
    private void invalidateBeentoState(boolean state) {
        isBeenTo = state;
        ivBeen.setSelected(isBeenTo);
    }

    /**
     * The listener is called only after a successful been-to creation.
     */
    public void setOnBeenToStateListener(CityDetailHeaderWidget.OnBeenToStateListener listener) {
        mListener = listener;
    }

    /**
     * 动态添加一个
     *
     * @param data
     */
    private View createEntryItem(IconListEntity data) {
        // Each entry is inflated without a parent and given width 0 with weight 1, so the entries
        // share the row equally; five entries each take a fifth.
        View convertView = getActivity().getLayoutInflater().inflate(R.layout.item_city_detail_entry, null);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        convertView.setLayoutParams(linearLayoutParams);
        FrescoImageView draweeView = (FrescoImageView)convertView.findViewById(R.id.aivIcon);
        draweeView.setImageURI(data.getIcon_pic());
        TextView textView = (TextView)convertView.findViewById(R.id.tvIcon);
        textView.setText(data.getIcon());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own entry, so a click reports the category that was
                // tapped.
                callback.callbackEntryOnClick(data);
            }
        });
        return convertView;
    }

    /**
     * One adapter class serves both the place list and the food list; its holders bind PoiEntry
     * items.
     */
    class AroundPoiAdapter extends ExRvAdapter<AroundPoiAdapter.ViewHolder, PoiEntry> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_poi_detail_poi_food));
        }

        class ViewHolder extends ExRvViewHolder<PoiEntry> {

            @BindView(R.id.fivPic)
            FrescoImageView fivPic;
            @BindView(R.id.tvTag)
            QaTextView      tvTag;
            @BindView(R.id.tvName)
            QaTextView      tvName;
            @BindView(R.id.tvScore)
            QaTextView      tvScore;
            @BindView(R.id.tvLocation)
            QaTextView      tvLocation;
            @BindView(R.id.tvDistance)
            TextView        tvDistance;
            @BindView(R.id.ratingview)
            RatingView      mRatingView;
            /**
             * Fixed image size in pixels, from 158.4dp by 110.4dp, passed to resize for every
             * item.
             */
            int mFivWidth, mFivHeight;
            private PoiEntry mPoiInfo;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                mFivWidth = (int)DensityUtil.dip2px(158.4f);
                mFivHeight = (int)DensityUtil.dip2px(110.4f);
                // The listener is set once per holder but reads mPoiInfo, which each bind
                // replaces, so a recycled holder opens its current item; before the first bind the
                // click is ignored.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mPoiInfo) {
                            PoiDetailActivity.startActivity(getActivity(), mPoiInfo.getId());
                        }
                    }
                });
            }


            @Override
            public void invalidateItemView(int position, PoiEntry data) {
                mPoiInfo = data;
                //图片
                fivPic.resize(data.getPhoto(), mFivWidth, mFivHeight);

                //标题
                tvName.setText(QaTextUtil.getLastName(data.getChinesename(), data.getFirstname()));

                //推荐指数
                if (TextUtil.isNotEmpty(data.getRecommendnumber()) && TextUtil.isNumber(data.getRecommendnumber())) {
                    // Only numeric strings reach parseInt; any other value leaves the rating view
                    // untouched.
                    mRatingView.setRating(Integer.parseInt(data.getRecommendnumber()));
                }

                //分类
                if (TextUtil.isNotEmpty(data.getTag())) {
                    // The tag line is shown only for a non-empty tag, and is hidden otherwise so
                    // recycled holders don't show stale text.
                    ViewUtil.showView(tvLocation);
                    tvLocation.setText(data.getTag());
                } else {
                    ViewUtil.hideView(tvLocation);
                }

                //距离
                if (TextUtil.isNotEmpty(data.getDistance())) {
                    // The distance text is built by getDistanceText; an empty value hides the
                    // field.
                    ViewUtil.showView(tvDistance);
                    tvDistance.setText(getDistanceText(data.getDistance()));
                } else {
                    ViewUtil.hideView(tvDistance);
                }


                //hot
                ViewUtil.hideView(tvTag);
                // The tag is hidden first, so a recycled holder starts clean. It shows HOT only
                // for a numeric hotrank of at most 20: "5" shows it, "21" does not.
                if (TextUtil.isNotEmpty(data.getHotrank()) && TextUtil.isNumber(data.getHotrank()) &&
                        Integer.parseInt(data.getHotrank()) <= 20) {
                    tvTag.setText("HOT");
                    ViewUtil.showView(tvTag);
                }

                // The grade is put into the fmt_score string resource, so its layout comes from
                // resources rather than from code.
                tvScore.setText(tvScore.getResources().getString(R.string.fmt_score, data.getGrade()));
            }

            /**
             * Turns a distance string in metres into display text, with a fixed fallback for input
             * that is empty, non-numeric or fails to parse.
             */
            private String getDistanceText(String strDistance) {
                try {
                    String strMsg;
                    if (TextUtil.isNotEmpty(strDistance) && TextUtil.isNumber(strDistance)) {
                        // Divides metres by 1000 to get kilometres. For example, "1234" gives
                        // 1.234 and shows "1.2km"; "50" gives 0.05, which is under 0.1, and shows
                        // the under-100m text.
                        float distance = (float)(Integer.parseInt(strDistance) / 1000.0);
                        if (distance < 0.1) {
                            strMsg = "小于100m";
                        } else {
                            strMsg = new DecimalFormat("0.0").format(distance) + "km";
                        }
                    } else {
                        // Empty or non-numeric input gives "-km"; the catch returns the same text
                        // if parsing still fails, such as for a digit string too large for an int.
                        strMsg = "-km";
                    }
                    return strMsg;
                } catch (Exception e) {
                    return "-km";
                }
            }
        }
    }
}
