/*
 * City picker for hotel search. It loads hot cities with cache-then-refresh, shows the first group
 * as header chips and the rest as lettered sections with a touch side index. Typing in the title
 * search box sends autocomplete requests and swaps the list adapter to the results. Clearing the
 * text returns to default content: recent-city history while the keyboard is up, and hot cities
 * otherwise. KeyboardVisible and isDefult together decide which adapter is shown, and request
 * holds the latest autocomplete call so each new keystroke aborts the previous one. A choice is
 * returned to the caller as a result Bundle through setCityResult, which then finishes the
 * activity.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.adapter.hotel.HotCityAdapter;
import com.torbelio.android.jinnang.adapter.hotel.HotelAutoCompleteAdapter;
import com.torbelio.android.jinnang.adapter.hotel.HotelSelectCityAdaper;
import com.torbelio.android.jinnang.bean.hotel.CityItem;
import com.torbelio.android.jinnang.bean.search.HotCityItem;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.jinnang.bean.search.SearchHotCity;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.QaEditTextUtil;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.jinnang.view.AutoScaleTextView;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainHotelSearchCityActivity extends QaHttpFrameVFragmentActivity<List<HotCityItem>> implements OnItemViewClickListener,
        AdapterClickListener, View.OnClickListener, TextView.OnEditorActionListener, QaEditTextUtil.OnSoftKeyboardChangeListener {


    /**
     * ----------------------------------固定值---------------------------------------
     */
    public static final String RESULT_KEY_ID = "id";
    public static final String RESULT_KEY_NAME = "name";
    public static final String RESULT_KEY_LAT = "lat";
    public static final String RESULT_KEY_LNG = "lng";

    /**
     * ----------------------------------控件相关---------------------------------------
     */
    private View mHeaderGroupView;

    /**
     * Title widget whose EditText drives every search and keyboard action here.
     */
    private SeachTitleWidget mSearTileWidget;
    private ListView mHotCityListView;
    private LinearLayout mLlAlpha;
    private TextView mTvIntro;

    /**
     * ----------------------------------适配器相关---------------------------------------
     */
    private HotCityAdapter mCityAdapter;
    private ExAdapter mAutoCompleteAdapter;
    /**
     * Filled from the saved city history in initContentView; shown while the keyboard is up and
     * the search text is empty.
     */
    private HotelSelectCityAdaper mHistoryAdapter;

    /**
     * ----------------------------------常变量相关---------------------------------------
     */
    private ArrayList<TextView> mSectionList;

    /**
     * ----------------------------------参数相关---------------------------------------
     */
    private boolean mIsOnway = false;
    /**
     * Read from the "where" extra, defaulting to 0; any nonzero value sets mIsOnway.
     */
    private int where;

    /**
     * ----------------------------------其他变量---------------------------------------
     */
    private SoftInputHandler mInputHandler;
    /**
     * Latest autocomplete request, aborted before the next one starts so an older response cannot
     * replace newer results.
     */
    private QyerRequest<HotelAutoComplete> request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_normal_intro);
        launchCacheAndRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        mSectionList = new ArrayList<>();
        mInputHandler = new SoftInputHandler(this);

        where = getIntent().getIntExtra("where", 0);
        // The flag is also handed to HotCityAdapter and decides the exit animation in finish.
        mIsOnway = where != 0;//异地酒店需要动画

    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back hides the soft keyboard through SoftInputHandler before finishing.
                mInputHandler.finishActivityBySoftInput(mSearTileWidget.getEtSearch());
            }
        });

        getTitleLeftView().setFocusable(true);
        getTitleLeftView().setFocusableInTouchMode(true);

        mSearTileWidget = new SeachTitleWidget(this);
        mSearTileWidget.hideClearView();
        mSearTileWidget.setTextHinit(getString(R.string.search_dest_hint), R.color.qa_text_editor_white);
        mSearTileWidget.getEtSearch().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text aborts loading and restores the default list; any other text starts a
                // new autocomplete request on every change.
                if (TextUtil.isEmpty(s.toString())) {
                    abortLauncher();
                    showSearchContent();
                } else {
                    showSearchContent(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The IME Done action goes to onEditorAction, which only hides the keyboard.
        mSearTileWidget.getEtSearch().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSearTileWidget.getEtSearch().setOnEditorActionListener(this);
        addTitleMiddleView(mSearTileWidget.getContentView());
    }

    @Override
    protected void initContentView() {
        mLlAlpha = (LinearLayout) findViewById(R.id.ll_alpha);
        mTvIntro = (TextView) findViewById(R.id.tv_show_number);

        mHotCityListView = (ListView) findViewById(R.id.lv_hot_history);

        mCityAdapter = new HotCityAdapter(this, mIsOnway);
        mAutoCompleteAdapter = new HotelAutoCompleteAdapter(this);
        mHistoryAdapter = new HotelSelectCityAdaper();
        List<CityItem> bundles = QaShareUtil.getCityData(this);
        mHistoryAdapter.setData(bundles);
        mHistoryAdapter.setOnItemViewClickListener(this);

        // The header carries the hot-city chip group, kept in mHeaderGroupView so it can be hidden
        // during search.
        View headerView = QaViewUtil.getAutoChangeLineViewHeaderView(0);
        mHeaderGroupView = headerView.findViewById(R.id.llHeaderGruop);
        mHotCityListView.addHeaderView(headerView);
        // Editing is blocked until invalidateContent has built the hot-city list and enables it
        // again.
        QaEditTextUtil.setEditTextEditable(mSearTileWidget.getEtSearch(), false);
        // Keyboard show and hide events arrive in onSoftKeyBoardChange.
        QaEditTextUtil.observeSoftKeyboard(this, this);
    }

    @Override
    protected boolean invalidateContent(List<HotCityItem> content) {
        // An empty result returns false and builds nothing.
        if (CollectionUtil.size(content) <= 0) {
            return false;
        }

        // Once the adapter holds data, later deliveries such as the refresh after the cache are
        // accepted without rebuilding, so setAlphaView does not append a second set of index
        // entries.
        if (mCityAdapter.getCount() > 0) {
            return true;
        }

        // The first sorted group is the hot cities, which feed the header chips. It is removed so
        // the adapter receives only the lettered groups.
        List<List<HotCityItem>> datas = SearchHotCity.setSortContent(content);

        List<HotCityItem> hotdata = datas.get(0);

        QaViewUtil.invalidateAutoChangeLineViewGroup(mHeaderGroupView, hotdata, this);
        datas.remove(0);

        mCityAdapter.setData(datas);
        mHotCityListView.setAdapter(mCityAdapter);
        List<String> sections = mCityAdapter.getAllSection();
        // The "hot" label is put first so index entry 0 maps to the header chips and the rest
        // follow the adapter's sections in order.
        sections.add(0, getString(R.string.hot));
        setAlphaView(sections);

        showView(mLlAlpha);

        QaEditTextUtil.setEditTextEditable(mSearTileWidget.getEtSearch(), true);
        return true;
    }

    @Override
    protected Request<List<HotCityItem>> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_HOT_CITY, HotCityItem.class, SearchHttpUtil.getSearchHotDestParams(), SearchHttpUtil
                .getBaseHeader());
    }

    @Override
    public void onItemViewClick(int position, View v) {
        if (v.getId() == R.id.im_item_clear) {
            QaShareUtil.clearCityHistory(this);
            return;
        }
        setCityResult(mHistoryAdapter.getBundle(position));
    }

    private void setAlphaView(List<String> sections) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        // Each section gets one equal-weight label, so the labels share the index bar's height
        // evenly.
        for (int i = 0; i < sections.size(); i++) {
            String text = sections.get(i);
            AutoScaleTextView tvAlpha = new AutoScaleTextView(this);
            tvAlpha.setText(text);
            tvAlpha.serMaxTextSize(10);
            tvAlpha.setGravity(Gravity.CENTER);
            tvAlpha.setTextColor(getResources().getColor(R.color.qa_text_body));
            mSectionList.add(tvAlpha);
            mLlAlpha.addView(tvAlpha, params);
        }

        mLlAlpha.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸位置换算成索引栏的下标
                int w = (int) ((event.getY() - DensityUtil.dip2px(20)) / ((mLlAlpha.getMeasuredHeight() - DensityUtil.dip2px(40)) / mSectionList
                        .size()));
                // Touches above or below the labels are clamped to the first or last section.
                if (w >= mSectionList.size()) {
                    w = mSectionList.size() - 1;
                }
                if (w < 0) {
                    w = 0;
                }
                // Every touch event, including moves, scrolls the list and updates the bubble.
                showIntroContent(mSectionList.get(w).getText().toString());
                // Down darkens the bar; up restores it and hides the bubble.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.black_trans8));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.qa_bg_transparent));
                    mTvIntro.setVisibility(View.GONE);
                }
                return true;
            }
        });

        showView(mLlAlpha);
    }

    private void showIntroContent(String key) {
        mTvIntro.setText(key);

        // ListView positions count the header view, so a lettered section is one row further down
        // than its adapter position. "Hot" keeps the unshifted position to show the header itself.
        int position = mCityAdapter.getSectionPosition(key);

        if (key.equals(getString(R.string.hot))) {
            goneView(mTvIntro);
        } else {
            showView(mTvIntro);
            position++;
        }

        mHotCityListView.setSelection(position);
    }

    /**
     * Last keyboard visibility reported; repeated reports of the same state are ignored.
     */
    boolean KeyboardVisible = false;
    /**
     * True while default content, either history or hot cities, is shown; false once autocomplete
     * results have replaced it.
     */
    boolean isDefult = true;

    /**
     * Shows history without the chips or index while the keyboard is up, and hot cities with both
     * otherwise. The adapter is reassigned only when it differs, to avoid resetting the list.
     */
    private void showSearchContent() {
        isDefult = true;
        if (KeyboardVisible) {
            goneView(mHeaderGroupView);
            goneView(mLlAlpha);
            ListAdapter adapter = mHotCityListView.getAdapter();
            if (adapter != mHistoryAdapter) {
                mHotCityListView.setAdapter(mHistoryAdapter);
            }
        } else {
            showView(mHeaderGroupView);
            ListAdapter adapter = mHotCityListView.getAdapter();
            if (adapter != mCityAdapter) {
                mHotCityListView.setAdapter(mCityAdapter);
            }
            showView(mLlAlpha);
        }
    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        if (KeyboardVisible == visible) {
            return;
        }

        KeyboardVisible = visible;
        // Keyboard changes swap the list only in the default state, so autocomplete results stay
        // on screen.
        if (isDefult) {
            showSearchContent();
        }
    }

    private void showSearchContent(String text) {
        JoyHttp.abort(request);
        request = QyerReqFactory.newGet(SearchHttpUtil.URL_GET_PLACE_AUTOCOMPLATE, HotelAutoComplete.class, SearchHttpUtil.getPlaceAutoComplateParams(text),
                SearchHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelAutoComplete>() {
            @Override
            public void call(HotelAutoComplete results) {
                // The first result leaves the default state, which keeps keyboard changes from
                // swapping the list until the text is cleared.
                isDefult = false;
                goneView(mHeaderGroupView);
                if (mHotCityListView.getAdapter() != mAutoCompleteAdapter) {
                    mHotCityListView.setAdapter(mAutoCompleteAdapter);
                }
                mAutoCompleteAdapter.setData(results.getEntry());
                mAutoCompleteAdapter.notifyDataSetChanged();

                mLlAlpha.setVisibility(View.GONE);
            }
        }, new QyerErrorAction() {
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
     * 设置返回值 并退出
     */
    public void setCityResult(Bundle bundle) {
        // The bundle comes from either the history adapter or an adapter click, and is passed back
        // unchanged as the result extras.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void OnClickListener(final Bundle data) {
        // The keyboard is hidden first, and the result is set only after that in the posted
        // runnable.
        mInputHandler.hideSoftInputPost(mSearTileWidget.getEtSearch(), new Runnable() {

            @Override
            public void run() {
                setCityResult(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The clicked label's text is used as the section key to scroll to.
        if (v instanceof TextView) {
            String key = ((TextView) v).getText().toString();
            mHotCityListView.setSelection(mCityAdapter.getSectionPosition(key));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Done only hides the keyboard and consumes the action; other actions fall through.
            case EditorInfo.IME_ACTION_DONE:
                mInputHandler.hideSoftInput(mSearTileWidget.getEtSearch());
                return true;
            default:
                return false;
        }
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MainHotelSearchCityActivity.class);
        activity.startActivityForResult(intent, requestCode);
        // The picker slides up over a still caller.
        activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);

    }

    @Override
    public void finish() {
        super.finish();
        // The slide-down exit plays only when mIsOnway is set.
        if (mIsOnway) {
            overridePendingTransition(R.anim.zslide_stay, R.anim.anim_slide_out_down);
        }
    }

}
