/*
 * Builds a hotel search panel showing saved search keywords, a city's hot districts and its local
 * hotel topics, each as a wrap-around tag list with a title and divider. onCreateView inflates the
 * layout, wires three flexbox-managed RecyclerViews to their adapters and installs listeners. It
 * then fills the keyword list from local storage and the district list from a network request.
 * Keyword and district taps return the choice to the host activity and close it, while topic taps
 * open a hotel selection screen.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.selection.HotelSelectionActivity;
import com.torbelio.android.hotel.adapter.list.CityHotelBoardAdapter;
import com.torbelio.android.hotel.adapter.list.CityHotelHistroyAdatper;
import com.torbelio.android.hotel.adapter.list.CityHotelHotPoiAdapter;
import com.torbelio.android.hotel.bean.channel.HotelBoardModel;
import com.torbelio.android.hotel.bean.selection.HotelListDes;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.QyHotelMMKV;
import com.torbelio.android.hotel.view.CollapseFlexLayoutManager;

import java.util.List;

import rx.functions.Action1;

/**
 * 城市热门点
 */
public class CityHotelHotHistoryWidget extends ExLayoutWidget implements View.OnClickListener {

    /**
     * Height of one tag row in pixels, converted from 38dp; together with maxLine it fixes the
     * collapsed height of the district list.
     */
    private int lineHeight   = DensityUtil.dip2px(38f);
    /**
     * Number of district tag rows kept while collapsed; the expand toggle only appears when the
     * layout reports more rows than this.
     */
    private int maxLine      = 2;
    /**
     * Row count last reported by the district layout manager, written in its layout callback and
     * compared against maxLine.
     */
    private       int poiTagLines;
    private String mCityId;
    private String mCityName;
    private String mHotelCityId;

    @BindView(R.id.historyRecycler)
    RecyclerView                historyRecycler;
    @BindView(R.id.hotPoiTv)
    TextView                    hotPoiTv;
    @BindView(R.id.hotPoiRecycler)
    RecyclerView                hotPoiRecycler;
    @BindView(R.id.hotelBoardTv)
    TextView                    hotelBoardTv;
    @BindView(R.id.hotelBoardRecycler)
    RecyclerView                hotelBoardRecycler;
    @BindView(R.id.deleteButton)
    ImageView                   deleteButton;
    /**
     * Carries no binding annotation, so it is only set by the lookup in onCreateView.
     */
    TextView                    historyTv;
    private CollapseFlexLayoutManager hotPoiLayoutManager;
    private TextView                  hotPoiController;
    private View                      divider1;
    private View                      divider2;
    private View                      divider3;
    private CityHotelHistroyAdatper   cityHotelHistroyAdatper;
    private CityHotelHotPoiAdapter    cityHotelHotPoiAdapter;
    private CityHotelBoardAdapter     cityHotelBoardAdapter;

    /**
     * Intent extra key under which a tapped district bean is handed back to the caller.
     */
    public static final String DISTRICT = "district";

    public CityHotelHotHistoryWidget(Activity activity) {
        super(activity);
    }

    public CityHotelHotHistoryWidget(Activity activity, String cityId, String cityName, String hotelCityId) {
        super(activity, cityId, cityName, hotelCityId);
    }

    /**
     * Expects param to hold at least three Strings: city id, city name and hotel city id, in that
     * order; a shorter array or another type throws. Views are looked up here directly, so the
     * fields are filled even without the generated binder. Adapters must exist before initListener
     * runs, because it attaches listeners to them, and before the history load, which fills one.
     */
    @Override
    protected View onCreateView(Activity activity, Object... param) {
        mCityId = (String) param[0];
        mCityName = (String) param[1];
        mHotelCityId = (String) param[2];
        View view = activity.getLayoutInflater().inflate(R.layout.qh_view_hotel_search_by_name_history, null);
        historyTv=view.findViewById(R.id.historyTv);
        historyRecycler=view.findViewById(R.id.historyRecycler);
        hotPoiTv=view.findViewById(R.id.hotPoiTv);
        hotPoiController=view.findViewById(R.id.hotPoiController);
        hotPoiRecycler=view.findViewById(R.id.hotPoiRecycler);
        hotelBoardTv=view.findViewById(R.id.hotelBoardTv);
        hotelBoardRecycler=view.findViewById(R.id.hotelBoardRecycler);
        divider1=view.findViewById(R.id.divider1);
        divider2=view.findViewById(R.id.divider2);
        divider3=view.findViewById(R.id.divider3);
        deleteButton=view.findViewById(R.id.deleteButton);
        FlexboxLayoutManager layoutManager;
        // Keywords flow left to right and wrap onto new rows, aligned to the start.
        layoutManager = new FlexboxLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        historyRecycler.setLayoutManager(layoutManager);


        hotPoiLayoutManager = new CollapseFlexLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP);
        hotPoiLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        hotPoiRecycler.setLayoutManager(hotPoiLayoutManager);
        // Turned off so the district list does not take part in nested scrolling itself.
        hotPoiRecycler.setNestedScrollingEnabled(false);

        // Runs after each layout of the district tags: it reveals the district section and shows
        // the toggle only beyond maxLine rows, e.g. 3 rows shows it and 2 rows hides it.
        hotPoiLayoutManager.setLayoutChangeListener(new CollapseFlexLayoutManager.LayoutChangeListener() {
            @Override
            public void onLayoutCompleted(int tagLines) {
                poiTagLines = tagLines;
                ViewUtil.showView(divider2);
                ViewUtil.showView(hotPoiTv);
                ViewUtil.showView(hotPoiRecycler);
                if (poiTagLines > maxLine) {
                    ViewUtil.showView(hotPoiController);
                } else {
                    ViewUtil.goneView(hotPoiController);
                }
            }
        });

        hotPoiController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is the state. When it reads the expand label, the list grows to
                // fit its content and the label flips to collapse with an up arrow. Otherwise the
                // height is clamped to maxLine * lineHeight, e.g. 2 * 114 px = 228 px on a screen
                // where 38dp is 114 px, and the label flips back with a down arrow.
                if (hotPoiController.getText().equals("展开")) { //展开
                    hotPoiRecycler.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    hotPoiController.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qh_ic_arrow_up_gray_full, 0);
                    hotPoiController.setText("收起");
                } else {
                    hotPoiRecycler.getLayoutParams().height = maxLine * lineHeight;
                    hotPoiController.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.qh_ic_arrow_down_gray_full, 0);
                    hotPoiController.setText("展开");
                }
            }
        });

        // Topics use the default flex justification, unlike the other two lists.
        hotelBoardRecycler.setLayoutManager(new FlexboxLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP));

        cityHotelHistroyAdatper = new CityHotelHistroyAdatper();
        cityHotelHotPoiAdapter = new CityHotelHotPoiAdapter();
        cityHotelBoardAdapter = new CityHotelBoardAdapter();
        historyRecycler.setAdapter(cityHotelHistroyAdatper);
        hotPoiRecycler.setAdapter(cityHotelHotPoiAdapter);
        hotelBoardRecycler.setAdapter(cityHotelBoardAdapter);

        initListener();

        //历史搜索词
        loadHistoryKeywords();
        loadDistrictData();
        return view;
    }

    /**
     * Shows the history title, list, delete button and first divider only when storage holds at
     * least one keyword; otherwise all four are hidden.
     */
    private void loadHistoryKeywords() {
        List<String> keywords = QyHotelMMKV.getInstance(getActivity()).getHotelNameSearchHistroy();
        if (CollectionUtil.isNotEmpty(keywords)) {
            ViewUtil.showView(historyRecycler);
            ViewUtil.showView(deleteButton);
            ViewUtil.showView(historyTv);
            ViewUtil.showView(divider1);
            cityHotelHistroyAdatper.setData(keywords);
        } else {
            ViewUtil.goneView(historyRecycler);
            ViewUtil.goneView(deleteButton);
            ViewUtil.goneView(historyTv);
            ViewUtil.goneView(divider1);
        }
    }

    /**
     * 热门商圈
     */
    protected void loadDistrictData() {
        // Without network the request is skipped and the district section keeps whatever
        // visibility it already has.
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        // Asks the filters endpoint for this city's district filters, passing both the city id and
        // the hotel city id.
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_FILTERS, HotelFilters.class, HotelHtpUtil.getHotelFiltersDistrict(mCityId, mHotelCityId));
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelFilters>() {

            @Override
            public void call(HotelFilters response) {
                // Only the "area" district type is used. When it has items they go to the adapter,
                // and the section is revealed later by the layout callback. A null response, a
                // missing type or an empty list hides the divider, title and list instead.
                if (response!=null&&response.getDistrictType("area")!=null&&CollectionUtil.isNotEmpty(response.getDistrictType("area").getList())) {
                    cityHotelHotPoiAdapter.setData(response.getDistrictType("area").getList());
                }else {
                    ViewUtil.goneView(divider2);
                    ViewUtil.goneView(hotPoiTv);
                    ViewUtil.goneView(hotPoiRecycler);
                }


            }
        }, new JoyErrorAction() {
            // Both error paths only delegate to the base handler, leaving the section's visibility
            // unchanged.
            @Override
            public void call(Throwable e) {
                super.call(e);
            }

            @Override
            public void call(JoyError e) {
                super.call(e);
            }
        });
    }

    /**
     * 当地专题
     */
    protected void loadBoardData() {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        // Fetches the topic list for this city only; the hotel city id is not sent.
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_BOARD, HotelBoardModel.class, HotelHtpUtil.getHotelBoard(mCityId));
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelBoardModel>() {
            @Override
            public void call(HotelBoardModel response) {
                if (response != null && CollectionUtil.isNotEmpty(response.getSelection_list())) {
                    // At most three topics are shown: with five items, indices 0 to 2 are kept
                    // through subList, a view over the response list.
                    if (response.getSelection_list().size() > 3) {
                        cityHotelBoardAdapter.setData(response.getSelection_list().subList(0, 3));
                    } else {
                        cityHotelBoardAdapter.setData(response.getSelection_list());
                    }
                    ViewUtil.showView(divider3);
                    ViewUtil.showView(hotelBoardRecycler);
                    ViewUtil.showView(hotelBoardTv);
                } else {
                    ViewUtil.goneView(divider3);
                    ViewUtil.goneView(hotelBoardRecycler);
                    ViewUtil.goneView(hotelBoardTv);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }

            @Override
            public void call(JoyError e) {
                super.call(e);
            }
        });
    }

    private void initListener() {
        // A tapped keyword goes back to the caller under KEY_WORDS with RESULT_OK, and the host
        // activity closes.
        cityHotelHistroyAdatper.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View v, int position, String keyWords) {
                Intent intent = new Intent();
                intent.putExtra("KEY_WORDS", keyWords);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        cityHotelHotPoiAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotelFilters.District.DistrictBean>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View v, int position, HotelFilters.District.DistrictBean bean) {
                Intent intent = new Intent();
                intent.putExtra(DISTRICT, bean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        // A topic tap starts the selection screen for that topic's city and id while leaving this
        // activity open; null items are ignored.
        cityHotelBoardAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotelListDes>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View v, int position, HotelListDes hotelListDes) {
                if (hotelListDes != null) {
                    HotelSelectionActivity.startActivityByCity(getActivity(), hotelListDes.getCity_id(), hotelListDes.getId());
                }
            }
        });
        // The widget itself handles the delete tap in onClick.
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.deleteButton) {
            // The history views are cleared only when the stored history was cleared successfully;
            // if clearing fails, the list stays visible.
            if (QyHotelMMKV.getInstance(getActivity()).clearHotelNameSearchHistroy()) {
                cityHotelHistroyAdatper.clear();
                ViewUtil.goneView(historyRecycler);
                ViewUtil.goneView(deleteButton);
                ViewUtil.goneView(historyTv);
                ViewUtil.goneView(divider1);
            }
        }
    }
}
