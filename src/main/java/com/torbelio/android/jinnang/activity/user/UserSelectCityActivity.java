/*
 * Lets the user pick a city and hands it back to the calling activity as a Bundle with RESULT_OK.
 * A worker thread reads a JSON city list from assets and posts it to the main-thread handler. The
 * handler sorts it by pyname, groups it by getLev() for the sectioned adapter, and builds a
 * touchable letter index. One ListView swaps between three adapters: the sectioned city list,
 * saved history (keyboard up with an empty query), and prefix-match suggestions while text is
 * typed. The shared flags isDefult and KeyboardVisible decide which one the text watcher and
 * keyboard callback show.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.SeachTitleWidget;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.adapter.hotel.HotelSelectCityAdaper;
import com.torbelio.android.jinnang.adapter.user.CityAutoCompleteAdapter;
import com.torbelio.android.jinnang.adapter.user.SectionCityAdapter;
import com.torbelio.android.jinnang.bean.user.CityBean;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaEditTextUtil;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.AutoScaleTextView;
import com.torbelio.android.lib.activity.QyerActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 地址搜索页面
 */
public class UserSelectCityActivity extends QyerActivity implements OnItemViewClickListener,
        AdapterClickListener, View.OnClickListener, TextView.OnEditorActionListener,
        QaEditTextUtil.OnSoftKeyboardChangeListener, ExBaseWidget.OnWidgetViewClickListener {

    /**
     * Sectioned city list filled from setSortContent; it also answers section-position lookups for
     * the index column and onClick.
     */
    private SectionCityAdapter mCityAdapter;

    /**
     * History list loaded from QaShareUtil.getCityData in initContentView; shown only while the
     * keyboard is up and the query is empty.
     */
    private HotelSelectCityAdaper mHistoryAdapter;

    /**
     * Declared as ExAdapter so setData takes the suggestion lists from getAutoComplete, which
     * never hold more than six cities.
     */
    private ExAdapter mAutoCompleteAdapter;

    /**
     * Single list whose adapter is swapped between the city, history and suggestion adapters.
     */
    private ListView mHotCityListView;

    /**
     * Letter index column, hidden while history or suggestions are shown.
     */
    private LinearLayout mLlAlpha;

    /**
     * Overlay showing the letter currently touched in the index column.
     */
    private TextView mTvIntro;

    private SoftInputHandler mInputHandler;

    private SeachTitleWidget mSearTileWidget;

    /**
     * Read from the "withDelete" extra; decides whether the search widget shows its delete view.
     */
    private boolean withDelete;

    /**
     * Index TextViews in the same order as the list passed to setAlphaView; the touch handler maps
     * a Y position to an entry here.
     */
    private ArrayList<TextView> mSectionList;

    //外链获取json字段
    private String jsonName;

    /**
     * Result extra set to true when the delete view is tapped; that result carries no city data.
     */
    public static final String isDelete = "isDelete";
    /**
     * Full city list, set by the handler once loading finishes and sorted by pyname; null until
     * then, in which case getAutoComplete finds nothing.
     */
    private List<CityBean> cityList;

    /**
     * Created during field initialisation, so it runs on the thread that builds the activity;
     * message 101 carries the list parsed by myThread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    LoadingUtil.hide();
                    cityList = (List<CityBean>) msg.obj;
                    // For a null or empty list the loading indicator is still hidden, but no
                    // adapter is set and no index column is built.
                    if (CollectionUtil.isNotEmpty(cityList)) {
                        // Sorting first means each lev group is in pyname order, and the city that
                        // setSortContent labels as the group header is the first one
                        // alphabetically.
                        Collections.sort(cityList, new Comparator<CityBean>() {
                            @Override
                            public int compare(CityBean lhs, CityBean rhs) {
                                return lhs.getPyname().compareTo(rhs.getPyname());
                            }
                        });
                        mCityAdapter.setData(setSortContent(cityList));
                        // Must follow setData, because invalidateContent reads the sections from
                        // the adapter.
                        invalidateContent();
                    }

                    break;
            }
            return false;
        }
    });

    /**
     * Created with the activity but started in initContentView; a Thread can be started only once,
     * so that start must happen a single time.
     */
    private Thread myThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // File reading and JSON parsing stay off the main thread; the result goes back through
            // the handler because the views may only be touched there.
            List<CityBean> city = getcity();
            Message m = Message.obtain();
            m.what = 101;
            m.obj = city;
            handler.sendMessage(m);
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_normal_intro);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        mSectionList = new ArrayList<>();
        mInputHandler = new SoftInputHandler(this);

        // The "json" extra names an asset file; without it getcity reads livecity.json.
        jsonName = getIntent().getStringExtra("json");
        withDelete = getIntent().getBooleanExtra("withDelete", false);
    }

    @Override
    protected void initTitleView() {
        TextView tvCancel = addTitleRightTextView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputHandler.finishActivityBySoftInput(mSearTileWidget.getEtSearch());
            }
        });
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        tvCancel.setPadding(DensityUtil.dip2px(11), 0, DensityUtil.dip2px(11), 0);
        getTitleView().setElevation(DensityUtil.dip2px(4));
        getTitleLeftView().setFocusable(true);
        getTitleLeftView().setFocusableInTouchMode(true);

        mSearTileWidget = new SeachTitleWidget(this);
        mSearTileWidget.hideClearView();
        mSearTileWidget.showDeleteView(withDelete);
        mSearTileWidget.setOnWidgetViewClickListener(this);
        mSearTileWidget.setTextHinit(getString(R.string.search_dest_hint), R.color.black_trans60);
        mSearTileWidget.getEtSearch().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query returns to the default content for the current keyboard state;
                // any other text shows prefix suggestions.
                if (TextUtil.isEmpty(s.toString())) {
                    showSearchContent();
                } else {
                    showSearchContent(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Done is handled in onEditorAction, which only hides the keyboard.
        mSearTileWidget.getEtSearch().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSearTileWidget.getEtSearch().setOnEditorActionListener(this);

        addTitleMiddleView(mSearTileWidget.getContentView());
    }

    @Override
    protected void initContentView() {
        mLlAlpha = (LinearLayout) findViewById(R.id.ll_alpha);
        mTvIntro = (TextView) findViewById(R.id.tv_show_number);
        mHotCityListView = (ListView) findViewById(R.id.lv_hot_history);
        mCityAdapter = new SectionCityAdapter(this);
        mAutoCompleteAdapter = new CityAutoCompleteAdapter(this);

        mHistoryAdapter = new HotelSelectCityAdaper();
        mHistoryAdapter.setData(QaShareUtil.getCityData(this));
        mHistoryAdapter.setOnItemViewClickListener(this);
        // Hidden again by the handler when message 101 arrives.
        LoadingUtil.show(this);
        // Started after the adapters exist, because the handler writes into mCityAdapter.
        myThread.start();
    }

    private void invalidateContent() {
        mHotCityListView.setAdapter(mCityAdapter);
        List<String> sectionList = mCityAdapter.getAllSection();
        // The hot entry at index 0 becomes the top of the index column.
        sectionList.add(0, getString(R.string.hot));
        setAlphaView(sectionList);
        showView(mLlAlpha);
    }


    @Override
    public void onItemViewClick(int position, View view) {
        // The clear button wipes the stored history; any other click returns that history entry's
        // bundle as the result.
        if (view.getId() == R.id.im_item_clear) {
            QaShareUtil.clearCityHistory(this);
        } else {
            Bundle bundle = mHistoryAdapter.getBundle(position);
            setCityResult(bundle);
        }
    }

    /**
     * @param sectionList 索引按钮
     *                    <p>
     *                    创建字母索引列表，通过触摸索引栏定位到对应分组
     */
    private void setAlphaView(List<String> sectionList) {
        // Each entry gets weight 1, so all letters share the column height equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        int size = sectionList.size();
        for (int i = 0; i < size; i++) {
            String sectionText = sectionList.get(i);
            AutoScaleTextView tvNum = new AutoScaleTextView(this);
            tvNum.setText(sectionText);
            tvNum.serMaxTextSize(10);
            tvNum.setGravity(Gravity.CENTER);
            tvNum.setTextColor(getResources().getColor(R.color.qa_text_body));
            mSectionList.add(tvNum);
            mLlAlpha.addView(tvNum, lp);
        }

        mLlAlpha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The column height minus a 40 margin is split evenly across entries, and Y is
                // offset by 20. For example, if px2dip gives 40 and 20, a height of 540 with 25
                // entries gives 500/25 = 20 per entry, and Y = 65 gives (65-20)/20 = 2.25, i.e.
                // index 2.
                int mLetterVIewHeight = mLlAlpha.getMeasuredHeight() - com.rentalor.util.DensityUtil.px2dip(40);
                int mSectionTextHeight = mLetterVIewHeight / mSectionList.size();
                int index = (int) ((event.getY() - com.rentalor.util.DensityUtil.px2dip(20)) / mSectionTextHeight);
                // Clamps drags above or below the column to the first or last entry.
                if (index >= mSectionList.size()) {
                    index = mSectionList.size() - 1;
                }
                if (index < 0) {
                    index = 0;
                }
                // Runs for down, move and up alike, so the list follows the finger while dragging.
                showIntroContent(mSectionList.get(index).getText().toString());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.black_trans8));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.qa_bg_transparent));
                    mTvIntro.setVisibility(View.GONE);
                }
                // Consuming the event keeps move and up events coming to this listener.
                return true;
            }
        });
        showView(mLlAlpha);
    }

    private void showIntroContent(String section) {
        mTvIntro.setText(section);
        int sectionPosition = mCityAdapter.getSectionPosition(section);
        // Hot jumps to its returned position with no overlay; any letter shows the overlay and
        // selects the row after getSectionPosition's result.
        if (section.equals(getString(R.string.hot))) {
            goneView(mTvIntro);
        } else {
            showView(mTvIntro);
            sectionPosition++;
        }
        mHotCityListView.setSelection(sectionPosition);
    }

    /**
     * True while the query is empty; only then does a keyboard change re-run showSearchContent.
     */
    boolean isDefult = true;

    /**
     * 显示默认内容：热门城市和历史搜索
     */
    private void showSearchContent() {
        isDefult = true;

        // Keyboard up: show history and hide the index. Keyboard down: show the city list and the
        // index.
        if (KeyboardVisible) {
            goneView(mLlAlpha);
            if (mHotCityListView.getAdapter() != mHistoryAdapter) {
                mHotCityListView.setAdapter(mHistoryAdapter);
            }
        } else {
            if (mHotCityListView.getAdapter() != mCityAdapter) {
                mHotCityListView.setAdapter(mCityAdapter);
            }
            showView(mLlAlpha);
        }
    }

    /**
     * Last keyboard state reported; starts hidden.
     */
    boolean KeyboardVisible = false;

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        // Repeated reports of the same state are ignored, so the adapter is not reset needlessly.
        if (KeyboardVisible == visible) {
            return;
        }
        KeyboardVisible = visible;
        if (isDefult) {
            showSearchContent();
        }
    }

    /**
     * Runs on myThread. It joins the asset's lines without separators and parses the text with
     * fastjson into CityBean objects. If reading fails, the stack trace is printed and parsing
     * runs on whatever text was read so far.
     */
    private List<CityBean> getcity() {
        long time1 = System.currentTimeMillis();
        String Json = "";
        String fileName = TextUtil.isNotEmpty(jsonName) ? jsonName : "livecity.json";
        try {

            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                Json += line;
        } catch (Exception e) {
            e.printStackTrace();
        }

        //需要第三方json解析
        final List<CityBean> cityBeans = JSONObject.parseArray(Json, CityBean.class);
        LogMgr.i("时间：" + (System.currentTimeMillis() - time1) + "ms");

        return cityBeans;
    }

    /**
     * 对索引进行分组
     */

    private List<List<CityBean>> setSortContent(List<CityBean> cities) {
        // Makes 27 buckets indexed by getLev(), so a lev outside 0..26 throws. Only the first city
        // put in a bucket gets a section label, char(lev+64): lev 1 gives 'A' and lev 26 gives
        // 'Z'.
        List<List<CityBean>> mList = new ArrayList<>();
        int mCount = 27;//=a~z+0
        for (int i = 0; i < mCount; i++) {
            List<CityBean> mChild = new ArrayList<>();
            mList.add(mChild);
        }
        for (int i = 0; i < cities.size(); i++) {
            CityBean mCity = cities.get(i);
            if (mList.get(mCity.getLev()).size() == 0) {
                //如果有多个城市A,存在一个即可.
                String mSection = (char) (mCity.getLev() + 64) + "";
                mCity.setSection(mSection);
            }
            mList.get(mCity.getLev()).add(mCity);
        }

        // Drops empty buckets. i advances only when a bucket is kept, because remove shifts later
        // buckets down; for example, sizes [0,3,0,2] become [3,2].
        for (int i = 0; i < mList.size(); ) {
            if (mList.get(i).size() > 0) {
                i++;
            } else {
                mList.remove(i);
            }
        }
        return mList;
    }

    /**
     * 显示自动提示内容
     */
    private void showSearchContent(String keyWord) {
        // Marks the screen as non-default, so keyboard changes no longer swap the adapter.
        isDefult = false;
        if (mHotCityListView.getAdapter() != mAutoCompleteAdapter) {
            mHotCityListView.setAdapter(mAutoCompleteAdapter);
        }
        mAutoCompleteAdapter.setData(getAutoComplete(keyWord));
        mAutoCompleteAdapter.notifyDataSetChanged();
        mLlAlpha.setVisibility(View.GONE);
    }

    /**
     * Each city is tested against cnname, then pyname, then enname prefixes, and counts only
     * toward the first list it matches. Matching is case-sensitive, and the first list to reach
     * six is returned at once. Otherwise the largest list wins, but cn must beat both strictly and
     * en must beat py strictly: cn 2, py 2, en 1 returns the py list.
     */
    private List<CityBean> getAutoComplete(String cityName) {
        List<CityBean> cnList = new ArrayList<>();
        List<CityBean> pyList = new ArrayList<>();
        List<CityBean> enList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(cityList)) {
            for (CityBean cityBean : cityList) {
                if (cityBean.getCnname().startsWith(cityName)) {
                    cnList.add(cityBean);
                    if (cnList.size() >= 6) {
                        return cnList;
                    }
                } else if (cityBean.getPyname().startsWith(cityName)) {
                    pyList.add(cityBean);
                    if (pyList.size() >= 6) {
                        return pyList;
                    }
                } else if (cityBean.getEnname().startsWith(cityName)) {
                    enList.add(cityBean);
                    if (enList.size() >= 6) {
                        return enList;
                    }
                }
            }
        }
        if (cnList.size() > pyList.size() && cnList.size() > enList.size()) {
            return cnList;
        }
        if (enList.size() > pyList.size()) {
            return enList;
        }
        return pyList;
    }

    /**
     * 最终返回搜索结果
     *
     */
    public void setCityResult(Bundle bundle) {
        // The bundle's extras are copied into the result intent before finishing.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void OnClickListener(final Bundle data) {
        // The keyboard is hidden first; the result is only set in the callback afterwards.
        mInputHandler.hideSoftInputPost(mSearTileWidget.getEtSearch(), new Runnable() {

            @Override
            public void run() {
                setCityResult(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any TextView click jumps to the section named by its text, without the one-row shift
        // that showIntroContent applies.
        if (v instanceof TextView) {
            String section = ((TextView) v).getText().toString();
            mHotCityListView.setSelection(mCityAdapter.getSectionPosition(section));
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done only hides the keyboard; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mInputHandler.hideSoftInput(mSearTileWidget.getEtSearch());
            return true;
        }
        return false;
    }

    /**
     * Opens the picker with a slide-up animation; withDelete controls the delete view.
     */
    public static void startActivityForResult(Activity context, int requestCode, boolean withDelete) {
        Intent intent = new Intent(context, UserSelectCityActivity.class);
        intent.putExtra("withDelete", withDelete);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    /**
     * json is the asset file name that getcity reads instead of livecity.json.
     */
    public static void startActivityForResultByJson(Activity context, int requestCode, String json) {
        Intent intent = new Intent(context, UserSelectCityActivity.class);
        intent.putExtra("json", json);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    @Override
    public void onWidgetViewClick(View v) {
        // The delete view returns only isDelete=true.
        if (v.getId() == R.id.tvDelete) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(isDelete, true);
            setCityResult(bundle);
        }
    }
}
