/*
 * Shows a search screen for picking a place, switching one list between hot places and
 * autocomplete suggestions and placing a PlantoDestListFragment over it when a search is run.
 * getRequest supplies the hot-place request with "poi" and poiId, and invalidateContent fills the
 * hot list from its result. Typing goes through invalidateAutoContent, which either restores the
 * hot list or starts an autocomplete request whose answer replaces the list adapter. Submitting a
 * keyword, from the keyboard or an item click, goes through showSearchContent, and the isSearch
 * flag keeps that call's own setText from retriggering autocomplete. Broadcasts only set
 * needReLoad, and onResume then reruns the current search.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.adapter.hotel.HotelAutoCompleteAdapter;
import com.torbelio.android.jinnang.adapter.search.HotTopPlaceAdapter;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.jinnang.bean.search.SearchTopPlace;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action1;

/**
 * Description：从planto进入的搜索poi目的地
 * <p>
 */

public class SearchPlantoPoiActivity extends QaHttpFrameVFragmentActivity<SearchTopPlace> implements AdapterClickListener {

    /**
     * Extra keys: ISPLANTO defaults to true when absent, and POI_ID is put only by
     * startActivityFromBeento.
     */
    private static final String INTENT_KEY_ISPLANTO = "KEY_ISPLANTO";
    private static final String INTENT_KEY_POI_ID = "POI_ID";
    /**
     * Passed to every PlantoDestListFragment this activity creates.
     */
    private boolean mIsPlanto;
    /**
     * 标题相关
     */
    private EditText mSearchET;
    /**
     * A single ListView shows either adapter; the code compares getAdapter() with each adapter
     * before swapping so it does not reset an adapter that is already attached.
     */
    private ListView mLvHotHistory;
    private ExAdapter mHotHistoryAdapter;
    private ExAdapter mAutoCompleteAdapter;
    private View mVClearBtn;
    /**
     * 搜索
     */
    private PlantoDestListFragment mFragment;
    /**
     * The autocomplete request in flight, aborted before each new one so that only the latest
     * keyword's request stays active.
     */
    private QyerRequest<HotelAutoComplete> request;
    /**
     * Set by showSearchContent just before it changes the text, so the next onTextChanged skips
     * list switching once and clears it.
     */
    private boolean isSearch;

    /**
     * Set by any registered broadcast and consumed in onResume.
     */
    private boolean needReLoad = false;
    /**
     * Overwritten in initData with the extra, which is null when started from planto.
     */
    private String poiId = "";

    private TextWatcher mSearchTextChangedListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires for programmatic setText as well as typing, which is why isSearch exists.
            invalidateAutoContent(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * Called in onCreate and paired with onDestroy; unregistering a receiver that was never
     * registered throws IllegalArgumentException, so the two calls must stay matched.
     */
    private void registerReceiver() {
        IntentFilter iff = new IntentFilter();
        iff.addAction("android.qa.intent.action.commenton.update");
        iff.addAction("android.qa.intent.action.country.planto.update");
        iff.addAction("android.qa.intent.action.country.beento.update");
        iff.addAction("android.qa.intent.action.beento.update");
        iff.addAction("android.qa.intent.action.planto.update");
        registerReceiver(mReceiver, iff);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks the search stale; the actual reload happens on the next onResume.
            needReLoad = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_hot_history_autocomplete);
        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns the search with the field's current text, passing the fragment's added state as
        // the last flag.
        if (mFragment != null && needReLoad) {
            mFragment.setKeyWords(mSearchET.getText().toString(), "poi", poiId, mFragment.isAdded());
            needReLoad = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();

    }

    public static void startActivityFromPlanto(Activity activity) {
        Intent intent = new Intent(activity, SearchPlantoPoiActivity.class);
        intent.putExtra(INTENT_KEY_ISPLANTO, true);
        activity.startActivity(intent);
    }

    public static void startActivityFromBeento(Activity activity, String poi_id) {
        Intent intent = new Intent(activity, SearchPlantoPoiActivity.class);
        intent.putExtra(INTENT_KEY_ISPLANTO, false);
        intent.putExtra(INTENT_KEY_POI_ID, poi_id);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Missing extra means true, so only an explicit false marks the beento path.
        mIsPlanto = getIntent().getBooleanExtra(INTENT_KEY_ISPLANTO, true);
        poiId = getIntent().getStringExtra(INTENT_KEY_POI_ID);
    }

    @Override
    protected void initTitleView() {
        View titleView = View.inflate(this, R.layout.act_search_title, null);
        mSearchET = (EditText) titleView.findViewById(R.id.et_search);
        mSearchET.setHint("搜索你去过的地方");
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only input returns false so the action is not consumed;
                // otherwise the search runs and the action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtil.isEmptyTrim(v.getText().toString())) {
                        return false;
                    } else {
                        showSearchContent(v.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });
        mSearchET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field while results are shown removes the fragment but does not
                // reshow the list, which stays hidden until a text change or autocomplete reply
                // shows it.
                if (mFragment != null && mFragment.isAdded()) {
                    removeSearchContent(false);
                }
            }
        });
        mVClearBtn = titleView.findViewById(R.id.iv_clear_content);
        mVClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resulting empty onTextChanged hides this button and restores the hot list
                // through showNormalContent.
                mSearchET.setText("");
            }
        });
        // Hidden at start because the field starts empty.
        hideView(mVClearBtn);
        addTitleLeftBackView();
        addTitleMiddleView(titleView);
    }

    @Override
    protected void initContentView() {
        mLvHotHistory = (ListView) findViewById(R.id.lv_hot_history);
        mLvHotHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll start, drag or fling, hides the keyboard.
                if (scrollState != SCROLL_STATE_IDLE) {
                    hiddenInputWindow(mSearchET);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Both adapters are created once and swapped later; the hot list starts attached.
        mHotHistoryAdapter = new HotTopPlaceAdapter(this);
        mAutoCompleteAdapter = new HotelAutoCompleteAdapter(this);
        mLvHotHistory.setAdapter(mHotHistoryAdapter);
        launchRefreshOnly();
    }

    @Override
    protected Request<SearchTopPlace> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_GET_PALNTO_TOP_PLACE, SearchTopPlace.class,
                SearchHttpUtil.getSearchHotCityAndCountryParams("poi", poiId), SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(SearchTopPlace data) {
        // An empty or missing poi list returns false and leaves the adapter untouched.
        if (CollectionUtil.isEmpty(data.getContentPoi())) {
            return false;
        } else {
            mHotHistoryAdapter.setData(data.getContentPoi());
            mHotHistoryAdapter.notifyDataSetChanged();
            return true;
        }
    }

    @Override
    public void OnClickListener(Bundle arg) {
        // Adapters report item clicks with a Bundle whose "name" becomes the search keyword.
        showSearchContent(arg.getString("name"));
    }

    /**
     * 失效自动补全数据
     */
    private void invalidateAutoContent(CharSequence s) {
        // Clear-button visibility follows the text even for programmatic changes, before the
        // isSearch check.
        if (TextUtil.isEmpty(s)) {
            hideView(mVClearBtn);
        } else {
            showView(mVClearBtn);
        }

        // Example: tapping hot place "Rome" with an empty field sets isSearch, setText("Rome")
        // lands here, the flag is cleared and autocomplete is not started over the new results.
        if (isSearch) {
            isSearch = false;
            return;
        }

        if (TextUtil.isEmpty(s)) {
            showNormalContent();
        } else {
            showAutoCompleteContent(s.toString());
        }
    }

    private void showNormalContent() {
        if (mLvHotHistory.getAdapter() != mHotHistoryAdapter) {
            mLvHotHistory.setAdapter(mHotHistoryAdapter);
        }
        // Passing true drops any shown results and makes the list visible again.
        removeSearchContent(true);
    }

    private void showAutoCompleteContent(String keyword) {
        // Aborting first means a slow reply for an older prefix cannot still be delivered from
        // this request.
        JoyHttp.abort(request);
        request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_AUTOCOMPLATE, HotelAutoComplete.class,
                SearchHttpUtil.getPoiAutoComplete(keyword), SearchHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelAutoComplete>() {
            @Override
            public void call(HotelAutoComplete hotelAutoComplete) {
                // Drops stale replies: a reply for "Par" arriving after the field reads "Pari" is
                // ignored.
                if (!hotelAutoComplete.getKeyword().equals(mSearchET.getText().toString())) {
                    return;
                }
                if (mLvHotHistory.getAdapter() != mAutoCompleteAdapter) {
                    mLvHotHistory.setAdapter(mAutoCompleteAdapter);
                }
                mAutoCompleteAdapter.setData(hotelAutoComplete.getEntry());
                mAutoCompleteAdapter.notifyDataSetChanged();
                // Suggestions replace any shown results and the list is made visible.
                removeSearchContent(true);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    private void setkeyword(String key) {
        // Equal text returns early, so no text-change event is fired.
        if (key != null && key.equals(mSearchET.getText().toString())) {
            return;
        }
        mSearchET.setText(key);
        mSearchET.setSelection(key.length());
    }

    private void showSearchContent(String key) {
        // isSearch is set only when the text will really change; with equal text setkeyword
        // returns early, no event would clear the flag, and it would wrongly swallow the user's
        // next edit.
        if (!key.equals(mSearchET.getText().toString())) {
            isSearch = true;
        }
        setkeyword(key);
        // Created lazily and reused for later searches.
        if (mFragment == null) {
            mFragment = new PlantoDestListFragment(mIsPlanto);
        }
        // An added fragment just gets new keywords with true; otherwise keywords are set with
        // false before it is added into fl_content.
        if (mFragment.isAdded()) {
            mFragment.setKeyWords(key, "poi", poiId, true);
        } else {
            mFragment.setKeyWords(key, "poi", poiId, false);
            addFragment(R.id.fl_content, mFragment);
        }
        // Results replace the list, the empty tip is hidden and the keyboard closes.
        hideView(mLvHotHistory);
        hideEmptyTip();
        showContent();
        hiddenInputWindow(mSearchET);
    }

    private void hiddenInputWindow(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    private void removeSearchContent(boolean isShowHotHistory) {
        // Creating the fragment here as well leaves mFragment non-null afterwards; a fresh one is
        // not added, so nothing is removed.
        if (mFragment == null) {
            mFragment = new PlantoDestListFragment(mIsPlanto);
        }
        if (mFragment != null && mFragment.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(mFragment);
            // commitAllowingStateLoss lets this run even after state has been saved, at the cost
            // that the removal may be missing from the saved state.
            ft.commitAllowingStateLoss();
        }
        // False leaves the list hidden, as when the user taps the field.
        if (isShowHotHistory) {
            showView(mLvHotHistory);
        }
    }

}
