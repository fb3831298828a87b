/*
 * Lets the user choose cities within one country, starting from the cities the caller had already
 * chosen, and returns the final choice to the caller. startActivityForResult puts the country id
 * and the current choice into the intent, and initData reads them back. The list starts with the
 * city adapter, seeded with that choice. getXListViewRequest pages the country's city list while
 * the city adapter is shown, and pages keyword search results once the search adapter has replaced
 * it. Tapping a search hit adds that place to the city list and swaps the city adapter back in.
 * The confirm button returns the adapter's selected cities under
 * RESULT_KEY_ARRATLIST_STRING_CITY_DATA.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.adapter.bbs.Partner.SelectCityAdapter;
import com.torbelio.android.jinnang.adapter.hotel.HotelAutoCompleteAdapter;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerSelectCity;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.jinnang.bean.search.HotelAutoCompleteItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PartnerHtpUtil;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 选择城市页面
 *
 */
public class PartnerSelectCityActivity extends QaHttpFrameXlvActivity<Object> {
    /**
     * Page size handed to setPageLimit in initContentView, so both the city-list requests and the
     * search requests ask for 20 rows.
     */
    private static final int PAGE_LIMIT = 20;
    /**
     * Extra key under which the confirm button stores getSelectCities() in the result intent.
     */
    public static final String RESULT_KEY_ARRATLIST_STRING_CITY_DATA = "ARRAY_CITY_DATA";


    private SelectCityAdapter mCityAdapter;
    private HotelAutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Copy of the city adapter's rows, taken just before a search, so the city list can be
     * refilled if the adapter is empty when a search hit is tapped; it stays null if the list was
     * empty at the first search.
     */
    private ArrayList<CityDetail> mData;

    private ImageView mIvClear;
    private EditText mEtInput;
    /**
     * Cities passed in under "cityData"; matching entries get their selected flag set as city
     * pages arrive.
     */
    private ArrayList<CityDetail> mSelectCity;
    private String mCountryID;
    /**
     * showSearchContent sets this to 1 after loading the first page, and getXListViewRequest
     * increments it before use, so the first load-more asks for search page 2.
     */
    private int mSearchPageIndex = 1;
    /**
     * Starts at 0 and is incremented before each city request, so the first request asks for page
     * 1, the next for page 2, and so on.
     */
    private int mCityPageIndex;
    /**
     * 输入搜索条件
     */
    private TextWatcher mSearchTextChangedListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtil.isEmpty(s)) {
                hideView(mIvClear);
            } else {
                showView(mIvClear);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // Moves the tip view down by 40dp, converted to pixels for the screen density.
        getFrameTipView().setTranslationY(DensityUtil.dip2px(40f));
        launchRefreshOnly();
    }

    @Override
    protected View inflateFrameView(View itemView) {
        // The list item view is placed inside this screen's layout before the parent frame wraps
        // it, and the LayoutTransition animates children being added to or removed from the root.
        final LinearLayout contentView = (LinearLayout) ViewUtil.inflateLayout(R.layout.act_partner_select_city);
        contentView.addView(itemView);
        final ViewGroup mRootLayout = (ViewGroup) super.inflateFrameView(contentView);
        mRootLayout.setLayoutTransition(new LayoutTransition());
        return mRootLayout;
    }

    @Override
    protected void initData() {
        mSelectCity = (ArrayList<CityDetail>) getIntent().getSerializableExtra("cityData");
        mCountryID = getIntent().getStringExtra("countryId");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.partner_select_city_title);
        // Confirm hands back whatever the city adapter currently reports as selected, with
        // RESULT_OK, and closes the screen.
        addTitleRightTextView(R.string.confirm_ding, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent data = new Intent();
                data.putExtra(RESULT_KEY_ARRATLIST_STRING_CITY_DATA, mCityAdapter.getSelectCities());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initContentView() {
        mEtInput = (EditText) findViewById(R.id.etInput);
        mEtInput.addTextChangedListener(mSearchTextChangedListener);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is handled; blank or whitespace-only input returns false,
                // so the editor applies its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtil.isEmptyTrim(textView.getText().toString())) {
                        showSearchContent(textView.getText().toString());
                        return true;
                    } else {
                        return false;
                    }

                }
                return false;
            }
        });
        mIvClear = (ImageView) findViewById(R.id.ivClear);
        hideView(mIvClear);
        mIvClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this icon again.
                mEtInput.setText("");
            }
        });
        setPageLimit(PAGE_LIMIT);
        // Swipe refresh and load-more are turned off for the city list; load-more is turned back
        // on only by a full page of search results.
        setSwipeRefreshEnable(false);
        // The adapter receives the caller's cities both as its selection and as its first rows, so
        // they show before any server data.
        mCityAdapter = new SelectCityAdapter(mSelectCity);
        mCityAdapter.addAll(mSelectCity);
        setAdapter(mCityAdapter);
        getListView().requestFocus();
        setLoadMoreEnable(false);
    }

    @Override
    protected Request<Object> getRequest() {
        // Forwards the base class's page start and limit; the city branch ignores the start index
        // and uses its own counter instead.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<Object> getXListViewRequest(int pageStartIndex, int pageLimit) {
        // The request type follows whichever adapter is currently shown: the city adapter pages
        // the country's cities, and otherwise the current input text is searched for countries and
        // cities.
        if (getExAdapter() == mCityAdapter) {
            mCityPageIndex++;
            return QyerReqFactory.newGet(HttpApi.URL_BBS_PARTNER_CITY_LIST,
                    PartnerSelectCity.class,
                    PartnerHtpUtil.getCityListParams(mCountryID, mCityPageIndex, pageLimit),
                    PartnerHtpUtil.getBaseHeader());
        } else {
            mSearchPageIndex++;
            final String token = QaApplication.getUserManager().getUserToken();
            return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL,
                    HotelAutoComplete.class,
                    SearchHttpUtil.getSearchPlantoDestinyContentParams(
                            mEtInput.getText().toString(), token, "country|city", pageLimit, mSearchPageIndex,
                            ""),
                    PartnerHtpUtil.getBaseHeader());
        }
    }

    @Override
    protected List<?> getListOnInvalidateContent(Object object) {
        // City pages are returned unchanged when nothing was preselected. Otherwise each fetched
        // city is compared with the preselected list, and a match flags both entries. Preselected
        // countries met before a match are also flagged. Example: preselected [country A, city 5]
        // and fetched city 5 gives i=0, a country, so A is flagged; i=1, the ids match, so both
        // are flagged and the loop breaks.
        if (object instanceof PartnerSelectCity) {
            ArrayList<CityDetail> citys = ((PartnerSelectCity) object).getCitys();
            if (CollectionUtil.isEmpty(mSelectCity)) {
                return citys;
            } else {
                for (CityDetail cityData : citys) {
                    for (int i = 0; i < mSelectCity.size(); i++) {
                        if (cityData.getId().equals(mSelectCity.get(i).getId())) {
                            cityData.setIsSelect(true);
                            mSelectCity.get(i).setIsSelect(true);
                            break;
                        } else if (mSelectCity.get(i).isCountry()) {
                            mSelectCity.get(i).setIsSelect(true);
                        }
                    }
                }
                // The preselected entries are put in front only when the adapter holds no rows.
                if (mCityAdapter.getCount() == 0) {
                    citys.addAll(0, mSelectCity);
                }
                return citys;
            }
        } else if (object instanceof HotelAutoComplete) {
            // Search responses yield their entry list; any other object yields null.
            return ((HotelAutoComplete) object).getEntry();
        } else
            return null;
    }

    /**
     * Loads the first search page directly rather than through the list frame. It hides the
     * keyboard, snapshots the current city rows into mData, requests page 1, and on success shows
     * the search adapter.
     */
    private void showSearchContent(String headerName) {
        //关闭软键盘
        new SoftInputHandler(this).hideSoftInput(mEtInput);
        final List<CityDetail> data = mCityAdapter.getData();
        // An empty city list keeps the earlier snapshot instead of replacing it.
        if (!CollectionUtil.isEmpty(data)) {
            mData = new ArrayList<CityDetail>();
            mData.addAll(data);
        }
        final String token = QaApplication.getUserManager().getUserToken();
        final QyerRequest requestAll = QyerReqFactory.newGet(SearchHttpUtil.URL_GET_SEARCH_ALL,
                HotelAutoComplete.class,
                SearchHttpUtil.getSearchPlantoDestinyContentParams(
                        headerName, token, "country|city",
                        getPageLimit(), 1,""), SearchHttpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(requestAll).doOnSubscribe(new Action0() {
           @Override
           public void call() {
              showLoading();
           }
        }).subscribe(new Action1<HotelAutoComplete>() {
           @Override
           public void call(HotelAutoComplete hotelAutoComplete) {
              hideLoading();
              if (mAutoCompleteAdapter == null) {
                 initAutoCompleteAdapter();
              }
              List<HotelAutoCompleteItem> entry = hotelAutoComplete.getEntry();
              // Load-more is enabled only for a full page: 20 entries with a limit of 20 enables
              // it, while 7 entries disables it.
              setLoadMoreEnable(entry.size() >= getPageLimit());
              mSearchPageIndex = 1;
              mAutoCompleteAdapter.setData(entry);
              // The first search swaps in the search adapter; later searches only refresh the one
              // already shown.
              if (getExAdapter() != mAutoCompleteAdapter) {
                 setAdapter(mAutoCompleteAdapter);
              } else {
                 mAutoCompleteAdapter.notifyDataSetChanged();
              }
           }
        }, new QyerErrorAction() {
           @Override
           public void call(Throwable throwable) {
              // The loading indicator is hidden on failure before the default error handling runs.
              hideLoading();
              super.call(throwable);
           }

           @Override
           public void call(JoyError joyError) {
              super.call(joyError);
           }
        });
    }

    /**
     * Built on the first successful search. Its click handler adds the tapped place to the city
     * list unless the place is already selected, then shows the city list again.
     */
    private void initAutoCompleteAdapter() {
        mAutoCompleteAdapter = new HotelAutoCompleteAdapter(
                new AdapterClickListener() {

                    @Override
                    public void OnClickListener(Bundle bundle) {
                        // 关闭软键盘
                        new SoftInputHandler(PartnerSelectCityActivity.this).hideSoftInput(mEtInput);
                        // 如果activity销毁,直接返回
                        if (isFinishing()) {
                            return;
                        }

                        String cityID = bundle.getString("id");
                        // Ends true only when a selected city has the tapped id, because the loop
                        // breaks on the first match.
                        boolean flat = false;
                        for (CityDetail cityData : mCityAdapter.getSelectCities()) {
                            if (cityData.getId().equals(cityID)) {
                                flat = true;
                                break;
                            } else {
                                flat = false;
                            }
                        }
                        if (flat == false) {
                            // A new selected entry is built from the hit's id, name, enname and
                            // type and placed at the top of the list.
                            CityDetail data = new CityDetail(cityID, bundle.getString("name"), bundle.getString("enname"),bundle.getInt("type"));
                            data.setIsSelect(true);
                            // The saved snapshot refills the adapter first if it is empty; the
                            // same happens in the duplicate branch.
                            if (mCityAdapter.isEmpty()) {
                                mCityAdapter.addAll(mData);
                            }
                            mCityAdapter.add(0, data);
                        } else {
                            if (mCityAdapter.isEmpty()) {
                                mCityAdapter.addAll(mData);
                            }
                        }
                        // Turns load-more off again, swaps the city adapter back in, and clears
                        // the input, which hides the clear icon through the watcher.
                        setLoadMoreEnable(false);
                        setAdapter(mCityAdapter);
                        mEtInput.setText(null);
                    }

                });
    }

    /**
     * Stores the country id through TextUtil.filterNull together with the current city choice, and
     * starts the screen so the result arrives in the caller's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity fromActivity, String countryID, int requestCode, ArrayList<CityDetail> cityIDs) {
        final Intent intent = new Intent(fromActivity, PartnerSelectCityActivity.class);
        intent.putExtra("countryId", TextUtil.filterNull(countryID));
        intent.putExtra("cityData", cityIDs);
        fromActivity.startActivityForResult(intent, requestCode);
    }
}
