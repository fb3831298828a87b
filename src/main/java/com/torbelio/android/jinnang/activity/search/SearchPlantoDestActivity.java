/*
 * Destination search screen whose list area has three states: the top places list fetched on
 * start, live autocomplete results while typing, and a PlantoDestListFragment with full results
 * after a search. Typing runs invalidateAutoContent, which swaps the ListView adapter and removes
 * the fragment. A keyboard search or an adapter tap goes through showSearchContent, which adds or
 * updates the fragment and hides the list. The isSearch flag and the shared request field keep
 * these paths from overriding each other. A broadcast receiver marks the results stale, and
 * onResume then reloads them.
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

public class SearchPlantoDestActivity extends QaHttpFrameVFragmentActivity<SearchTopPlace> implements AdapterClickListener{
    /**
     * True for plan-to mode and false for been-to mode; it picks the hint and is passed to the
     * fragment.
     */
    private boolean mIsPlanto;

    /**
     * Created lazily by showSearchContent or removeSearchContent and then reused; its isAdded
     * state tells whether results are showing.
     */
    private PlantoDestListFragment mFragment;
    private static final String INTENT_KEY_ISPLANTO = "KEY_ISPLANTO";
    private EditText mSearchET;
    private ListView mLvHotHistory;
    private ExAdapter mHotHistoryAdapter;


    /**
     * Latest autocomplete request, kept so the next keystroke or a search can abort it.
     */
    private QyerRequest<HotelAutoComplete> request;

    private View mVClearBtn;
    /**
     * Set when a search writes new text into the field, so the text change it causes skips
     * autocomplete once.
     */
    private boolean isSearch;

    //注册品论之后修改广播接收器接收
    private boolean needReLoad = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_hot_history_autocomplete);
        // Registered here and unregistered in onDestroy, so broadcasts that arrive while other
        // screens are open are still recorded.
        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //去品论后,返回该界面,需要重新刷新fragment
        if (mFragment != null) {
            if (needReLoad) {
                // Repeats the search with the field's current text and the same country|city
                // filter that showSearchContent uses.
                mFragment.setKeyWords(mSearchET.getText().toString(), "country|city", "", mFragment.isAdded());
                // Cleared so that later resumes do not reload until another broadcast arrives.
                needReLoad = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    protected void initData() {
        // Defaults to plan-to mode when the extra is missing.
        mIsPlanto = getIntent().getBooleanExtra(INTENT_KEY_ISPLANTO, true);
    }

    @Override
    protected void initTitleView() {
        View mV = View.inflate(this, R.layout.act_search_title, null);
        mSearchET = (EditText) mV.findViewById(R.id.et_search);
        mSearchET.addTextChangedListener(mSearchTextChangedListener);
        mSearchET.setOnEditorActionListener(new  TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(final TextView mView, final int actionId, final KeyEvent event) {
                // Only the search action is handled. Blank or whitespace-only text returns false,
                // so the key counts as unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtil.isEmptyTrim(mView.getText().toString())){
                        return false;
                    }
                    showSearchContent(mView.getText().toString());
                    return true;
                }
                return false;
            }

        });
        mSearchET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field while results show removes the fragment but keeps the list
                // hidden; the list returns with showNormalContent or the next autocomplete reply.
                if(mFragment != null && mFragment.isAdded()){
                    removeSearchContent(false);
                }
            }
        });

        mVClearBtn = mV.findViewById(R.id.iv_clear_content);
        mVClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clearing the text fires onTextChanged, which hides this button and restores the
                // top places list.
                mSearchET.setText("");
            }
        });
        hideView(mVClearBtn);

        addTitleLeftBackView();
        addTitleMiddleView(mV);

        // Relies on mIsPlanto having been read from the intent first.
        mSearchET.setHint(getString(mIsPlanto ? R.string.search_planto_hint : R.string.search_beento_hint));
    }

    @Override
    protected void initContentView() {
        mLvHotHistory = (ListView) findViewById(R.id.lv_hot_history);
        mLvHotHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll that starts moving hides the keyboard.
                if (scrollState != SCROLL_STATE_IDLE) {
                    hiddenInputWindow(mSearchET);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mHotHistoryAdapter = new HotTopPlaceAdapter(this);
        mAutoCompleteAdapter = new HotelAutoCompleteAdapter(this);
        mLvHotHistory.setAdapter(mHotHistoryAdapter);

        // Fetches the top places through getRequest; the result is applied in invalidateContent.
        launchRefreshOnly();
    }

    @Override
    protected Request<SearchTopPlace> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_GET_PALNTO_TOP_PLACE, SearchTopPlace.class,
                SearchHttpUtil.getSearchHotCityAndCountryParams("country,city", ""), SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(SearchTopPlace searchTopPlace) {
        // Empty content returns false and leaves the adapter untouched.
        if (CollectionUtil.isEmpty(searchTopPlace.getcontent())) {
            return false;
        }
        mHotHistoryAdapter.setData(searchTopPlace.getcontent());
        mHotHistoryAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void  OnClickListener(Bundle data) {
        showSearchContent(data.getString("name"));
    }


    private TextWatcher mSearchTextChangedListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            invalidateAutoContent(charSequence);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

    };
    /**
     * Assigned in initContentView; the ListView switches between this adapter and
     * mHotHistoryAdapter.
     */
    private ExAdapter mAutoCompleteAdapter;

    /**
     * Runs on every text change. The clear button follows whether the text is empty; then empty
     * text restores the top places and any other text requests autocomplete.
     */
    private void invalidateAutoContent(CharSequence charSequence) {
        if (TextUtil.isEmpty(charSequence)) {
            hideView(mVClearBtn);
        }else {
            showView(mVClearBtn);
        }

        // isSearch 为 true 时文本由搜索动作设置，跳过一次自动补全；输入框没有内容的时候 数据全部变成 默认数据
        if (isSearch) {
            // Reset before returning, so only that one change is skipped and the next keystroke
            // runs autocomplete normally.
            isSearch = false;
            return;
        }

        if (TextUtil.isEmpty(charSequence)) {
            showNormalContent();
        } else {
            showAutoCompleteContent(charSequence.toString());
        }
    }

    private void showNormalContent() {
        // The adapter is only replaced when it differs, so repeated calls keep the current list.
        if (mLvHotHistory.getAdapter() != mHotHistoryAdapter) {
            mLvHotHistory.setAdapter(mHotHistoryAdapter);
        }
        removeSearchContent(true);
    }

    private void showAutoCompleteContent(String keyword) {
        // Cancels the previous keystroke's request before starting a new one.
        JoyHttp.abort(request);
        request = QyerReqFactory.newGet(SearchHttpUtil.URL_GET_SEARCH_AUTOCOMPLATE, HotelAutoComplete.class, SearchHttpUtil.getplantoAutoCompleteParams(keyword), SearchHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request, 1)
                .subscribe(new Action1<HotelAutoComplete>() {
                    @Override
                    public void call(HotelAutoComplete hotelAC) {
                        // Stale replies are dropped. For example, if the user types "to" and then
                        // "tok", a late reply for "to" does not match "tok" and is ignored.
                        if (!hotelAC.getKeyword().equals(mSearchET.getText().toString())) {
                            //keyword与最后输入内容不符合 抛弃
                            return;
                        }

                        if (mLvHotHistory.getAdapter() != mAutoCompleteAdapter) {
                            mLvHotHistory.setAdapter(mAutoCompleteAdapter);
                        }
                        mAutoCompleteAdapter.setData(hotelAC.getEntry());
                        mAutoCompleteAdapter.notifyDataSetChanged();

                        // Drops any results fragment and shows the list so the suggestions are
                        // visible.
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

    private void setkeyword(String keyword) {
        // Writes only when the text differs, so equal text causes no onTextChanged call.
        if (!(keyword!= null && keyword.equals(mSearchET.getText().toString()))){
            mSearchET.setText(keyword);
            mSearchET.setSelection(keyword.length());
        }
    }

    private void showSearchContent(final String keyword) {
        JoyHttp.abort(request);
        // isSearch is set only when setkeyword will really change the text; otherwise the flag
        // would stay set and swallow the user's next keystroke.
        if(!keyword.equals(mSearchET.getText().toString())){
            isSearch = true;
        }

        setkeyword(keyword);
        if (mFragment == null) {
            mFragment = new PlantoDestListFragment(mIsPlanto);
        }

        // An attached fragment is updated in place; a new one gets its keywords first and is then
        // added to fl_content.
        if (mFragment.isAdded()) {
            mFragment.setKeyWords(keyword, "country|city", "", true);
        } else {
            mFragment.setKeyWords(keyword, "country|city", "", false);
            addFragment(R.id.fl_content, mFragment);
        }
        hideView(mLvHotHistory);
        hiddenInputWindow(mSearchET);
    }

    private void hiddenInputWindow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void removeSearchContent(final boolean isShowHotHistory) {
        // Created here too, so later searches reuse this instance.
        if (mFragment == null) {
            mFragment = new PlantoDestListFragment(mIsPlanto);
        }
        if (mFragment != null && mFragment.isAdded()) {
            FragmentTransaction mFT = getSupportFragmentManager().beginTransaction();
            mFT.remove(mFragment);
            // commitAllowingStateLoss avoids an exception when this runs after the activity state
            // has been saved, for example from a late network reply.
            mFT.commitAllowingStateLoss();
        }

        // With false, the list stays as it is, which the search field click relies on.
        if (isShowHotHistory) {
            showView(mLvHotHistory);
        }
    }
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any registered action only marks the data stale; the reload waits for onResume.
            needReLoad = true;
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // All five actions share one receiver and have the same effect.
        filter.addAction("android.qa.intent.action.commenton.update");

        filter.addAction("android.qa.intent.action.country.planto.update");
        filter.addAction("android.qa.intent.action.country.beento.update");
        filter.addAction("android.qa.intent.action.beento.update");
        filter.addAction("android.qa.intent.action.planto.update");
        registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Opens the screen in plan-to mode.
     */
    public static void startActivityFromPlanto(Activity activity) {
        Intent mIntent = new Intent(activity, SearchPlantoDestActivity.class);
        mIntent.putExtra(INTENT_KEY_ISPLANTO, true);
        activity.startActivity(mIntent);
    }

    /**
     * Opens the screen in been-to mode.
     */
    public static void startActivityFromBeento(Activity activity) {
        Intent mIntent = new Intent(activity, SearchPlantoDestActivity.class);
        mIntent.putExtra(INTENT_KEY_ISPLANTO, false);
        activity.startActivity(mIntent);
    }
}
