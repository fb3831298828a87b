/*
 * Lets the user pick a city and returns it to the calling activity as a result Bundle. On start it
 * loads a hot-city list, puts the first group as tappable cells in the list header and the rest in
 * a sectioned adapter, and builds a letter strip from the section names. Typing in the title
 * search box swaps the list to auto-complete results fetched under HTTP task id 1, and clearing
 * the box swaps it back. When the caller passes a nonzero "where", a top strip also offers GPS
 * location, which opens the city detail page instead of returning a result. City picks from header
 * cells, or from whichever adapter calls back, reach OnClickListener(Bundle), which sets RESULT_OK
 * and finishes.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.adapter.hotel.HotCityAdapter;
import com.torbelio.android.jinnang.adapter.hotel.HotelAutoCompleteAdapter;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.bean.search.HotCityItem;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.jinnang.bean.search.SearchHotCity;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.manager.onway.OnWayManager.OnWayCallback;
import com.torbelio.android.jinnang.manager.onway.OnWayManager.OnWayMode;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.AutoScaleTextView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.QyerLoadingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 城市搜索页面 */
public class SearchCityActivity extends QaHttpFrameVFragmentActivity<List<HotCityItem>> implements AdapterClickListener,
        OnClickListener, OnEditorActionListener {

    private SeachTitleWidget mSearTileWidget;
    private LinearLayout mLlAlpha;// 右边的字母列表
    private TextView mTvIntro;// 当前点击的字母
    private ListView mHotCityListView;// 热门城市列表
    private HotCityAdapter mCityAdapter;// 热门城市
    private ExAdapter mAutoCompleteAdapter;// 自动完成
    /**
     * One TextView per letter-strip entry, in the same order as they were added to mLlAlpha, so a
     * touch band index maps straight to an entry here.
     */
    private ArrayList<TextView> mSectionList;
    /**
     * Bundle keys under which the picked city is returned through setResult.
     */
    public static final String RESULT_KEY_ID = "id";
    public static final String RESULT_KEY_NAME = "name";
    public static final String RESULT_KEY_ENNAME = "enname";
    public static final String RESULT_KEY_LAT = "lat";
    public static final String RESULT_KEY_LNG = "lng";
    public static final String RESULT_KEY_TYPE = "type";

    /**
     * True for any nonzero "where" extra; it controls the GPS top strip, the green header title,
     * the hiding of that strip during auto-complete and the slide-out animation in finish.
     */
    private boolean mIsOnway = false;// 是否显示当前城市定位区域
    /**
     * Read from the "where" extra with a default of 0; the value 2 also opens MainActivity when
     * GPS location fails.
     */
    private int where;//跳转来源
    //----- 行程取当前城市
    private QaTextView mCityName;
    private QaTextView mGps;
    private QaTextView mPromptMsg;
    private View mHeaderGroupView;// Header
    private SoftInputHandler mInputHandler;

    /** 启动页面，有返回值 */
    public static void startActivityForResult(Activity act, int where, int request_code) {
        // The caller's request_code comes back with RESULT_OK and the city Bundle when a city is
        // picked.
        Intent intent = new Intent(act, SearchCityActivity.class);
        intent.putExtra("where", where);
        act.startActivityForResult(intent, request_code);
        act.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_normal_intro);
        executeFrameCacheAndRefresh();
        // mIsOnway is set only in initData from the "where" extra; the GPS strip is shown and
        // wired only when it is true.
        if (mIsOnway) {
            handleOnwayDiv();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the activity is really going away are running location tasks aborted, so
        // mOnWayCallback is not left to update views of a finished activity; an ordinary pause
        // keeps them running.
        if (isFinishing()) {
            // 清除定位任务
            OnWayManager mgr = QaApplication.getOnWayManager();
            if (mgr.isTaskRunning()) {
                mgr.abortAllTask();
            }
        }
    }

    private void handleOnwayDiv() {
        // The strip starts with the prompt visible; if the manager already knows a city, its
        // Chinese name is shown and the prompt is hidden.
        showView(findViewById(R.id.rlOnwayTopDiv));// 顶部 当前城市+定位
        mCityName = (QaTextView) findViewById(R.id.tvCityName);
        mGps = (QaTextView) findViewById(R.id.tvGPS);
        mPromptMsg = (QaTextView) findViewById(R.id.tvPromptMsg);
        OnWayManager mgr = QaApplication.getOnWayManager();
        if (mgr.hasCity()) {
            mCityName.setText(mgr.getCityCnName());
            hideView(mPromptMsg);
        }
        findViewById(R.id.tvLocate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // A tap during a running location task only shows a toast, so a second request is
                // never started on top of the first.
                if (mgr.isTaskRunning()) {
                    showToast(R.string.toast_locating);
                    return;
                }
                mgr.asyncLoadCityInfo(OnWayMode.GUIDE_LOCATE, mOnWayCallback);
            }
        });
    }

    @Override
    protected void initData() {
        mSectionList = new ArrayList<TextView>();
        mInputHandler = new SoftInputHandler(this);
        where = getIntent().getIntExtra("where", 0);
        // Any nonzero value turns on the GPS mode, not just one specific source.
        mIsOnway = where == 0 ? false : true;
    }

    @Override
    protected void initTitleView() {
        // 1 返回按钮
        addTitleLeftBackView(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Leaving goes through the soft input handler with the search EditText rather than
                // a plain finish call.
                mInputHandler.finishActivityBySoftInput(mSearTileWidget.getEtSearch());
            }
        });
        // The back view is made focusable, also in touch mode, so it is able to hold focus.
        getTitleLeftView().setFocusable(true);
        getTitleLeftView().setFocusableInTouchMode(true);
        // 2 输入框
        mSearTileWidget = new SeachTitleWidget(this);
        mSearTileWidget.hideClearView();
        mSearTileWidget.setTextHinit(getString(R.string.search_dest_hint), R.color.qa_text_editor_white);
        mSearTileWidget.getEtSearch().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box cancels any pending auto-complete request and restores the hot-city
                // list; otherwise every change fires a new request for the full current text.
                if (TextUtil.isEmpty(s.toString())) {
                    abortHttpTask(1);// 中止自动完成的任务(编辑框空了之后，仍然有可能在加载，如果有需要中止)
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
        // The keyboard shows a Done action, handled in onEditorAction to just hide the keyboard.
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
        mHotCityListView.addHeaderView(getHeaderView());
        // The search box swallows touches until invalidateContent has filled the hot list, so
        // nothing can be typed before that.
        setEditTextEditable(mSearTileWidget.getEtSearch(), false);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(newGet(HttpApi.URL_GET_SEARCH_HOT_CITY, SearchHttpUtil.getSearchHotDestParams()), HotCityItem.class);
    }

    @Override
    protected boolean invalidateContent(List<HotCityItem> result) {
        // An empty or null result returns false and leaves the box locked and the letter strip
        // unbuilt.
        if (CollectionUtil.size(result) <= 0) {
            return false;
        }
        // Once the adapter holds data, a later result is accepted without rebuilding, because
        // invalidateHeader and setAlphaView append views each call and would otherwise add a
        // second set of cells and letters.
        if (mCityAdapter.getCount() > 0) {
            return true;
        }

        // 处理数据，把第一组的数据提出放header，剩下的才是真正的数据
        List<List<HotCityItem>> items = SearchHotCity.setSortContent(result);
        // 把section提出来，放入Header
        invalidateHeader(items.get(0));
        // The first group lives only in the header, so it is removed before the rest goes to the
        // adapter.
        items.remove(0);
        mCityAdapter.setData(items);
        mHotCityListView.setAdapter(mCityAdapter);

        List<String> characters = mCityAdapter.getAllSection();
        // The "hot" label is put first in the strip to stand for the header, which sits above
        // every adapter section.
        characters.add(0, getString(R.string.hot));
        setAlphaView(characters);

        showView(mLlAlpha);
        setEditTextEditable(mSearTileWidget.getEtSearch(), true);
        return true;
    }

    private View getHeaderView() {
        View header = ViewUtil.inflateLayout(R.layout.view_onway_search_city_header);
        mHeaderGroupView = header.findViewById(R.id.llHeaderGruop);
        if (mIsOnway) {
            ((TextView) mHeaderGroupView.findViewById(R.id.tvTitle)).setTextColor(getResources().getColor(
                    R.color.qa_text_green));
        }
        // The header group stays gone until invalidateHeader has cells to show, so an empty first
        // group leaves no blank block.
        goneView(mHeaderGroupView);
        return header;
    }

    private void invalidateHeader(final List<HotCityItem> result) {
        if (!CollectionUtil.isEmpty(result)) {
            AutoChangeLineViewGroup vg = (AutoChangeLineViewGroup) mHeaderGroupView.findViewById(R.id.vgHeaderDiv);
            // Cell size is in dp and is multiplied by DP_1_PX below.
            int itemWidth = 78;
            int itemHeight = 42;
            //适配低密度屏幕
            if(getResources().getDisplayMetrics().density < 2) {
                itemWidth = (int) (33 * getResources().getDisplayMetrics().scaledDensity);
                itemHeight = (int) (20 * getResources().getDisplayMetrics().scaledDensity);
            }

            for (int i = 0; i < result.size(); i++) {
                HotCityItem item = result.get(i);
                TextView tv = new TextView(this);
                tv.setLayoutParams(new ViewGroup.LayoutParams(DP_1_PX * itemWidth, DP_1_PX * itemHeight));
                // The cell shows the Chinese name over the English name; the spans below tint and
                // enlarge only the Chinese part (length of getCnname), leaving the English line in
                // the plain 10dp text color.
                SpannableString ss = new SpannableString(item.getCnname() + "\n" + item.getEnname());
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_trans54)), 0, item
                        .getCnname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new RelativeSizeSpan(1.2f), 0, item.getCnname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setTextColor(getResources().getColor(R.color.black_trans26));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tv.setText(ss);
                tv.setLineSpacing(DP_1_PX * 2, 1.0f);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shape_radius_corners_stroke_gray);
                vg.addView(tv);

                // The loop index is copied to a final local so each click listener reads its own
                // item from result.
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        Bundle b = new Bundle();
                        HotCityItem item = result.get(index);
                        b.putString(RESULT_KEY_ID, item.getId());
                        b.putString(RESULT_KEY_NAME, item.getCnname());
                        b.putString(RESULT_KEY_LAT, item.getLat());
                        b.putString(RESULT_KEY_LNG, item.getLng());
                        // The Bundle carries id, name, lat, lng and type.
                        b.putInt(RESULT_KEY_TYPE, item.getType());
                        OnClickListener(b);
                    }
                });
            }
            showView(mHeaderGroupView);
        }
    }

    /** 添加字母导航 */
    private void setAlphaView(List<String> content) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 with MATCH_PARENT height gives each letter an equal share of the strip height.
        lp.weight = 1;
        for (int i = 0; i < content.size(); i++) {
            String str = content.get(i);
            AutoScaleTextView letter = new AutoScaleTextView(this);
            letter.setText(str);
            letter.serMaxTextSize(10);
            letter.setGravity(Gravity.CENTER);
            letter.setTextColor(getResources().getColor(R.color.qa_text_body));
            mSectionList.add(letter);
            mLlAlpha.addView(letter, lp);
        }
        // 添加字母表监听
        mLlAlpha.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                float y = event.getY();
                // The strip height, less DP_40_PX, is split into equal bands starting DP_20_PX
                // below the top; e.g. with DP_20_PX 40, DP_40_PX 80, height 880 and 8 entries,
                // each band is 100 and y = 250 gives (250 - 40) / 100 = 2.1, cast down to 2.
                int index = (int) ((y - QaDimenConstant.DP_20_PX) / ((mLlAlpha.getMeasuredHeight() - QaDimenConstant.DP_40_PX) / mSectionList.size()));
                int number = index;
                // Touches below the last band or above the first are clamped to the last or first
                // entry, so dragging past either end still picks a letter.
                if (index >= mSectionList.size()) {
                    number = mSectionList.size() - 1;
                }
                if (index < 0) {
                    number = 0;
                }
                String intro = mSectionList.get(number).getText().toString();
                showIntroContent(intro);
                // Every move event updates the bubble and list position; only down and up change
                // the strip background, and up also hides the bubble.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.black_trans8));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.qa_bg_transparent));
                    mTvIntro.setVisibility(View.GONE);
                }
                // Returning true consumes the whole gesture so the strip keeps getting move and up
                // events.
                return true;
            }

        });
        showView(mLlAlpha);
    }

    /** 展示当前点击的字母 */
    private void showIntroContent(String str) {
        mTvIntro.setText(str);
        int position = mCityAdapter.getSectionPosition(str);
        // For the "hot" label the bubble is hidden and no offset is added, since those cities are
        // in the header.
        if (str.equals(getString(R.string.hot))) { // 当前是"热门"
            goneView(mTvIntro);
        } else {// 展示
            showView(mTvIntro);
            // The list header takes list position 0, so an adapter section position is shifted by
            // one to land on the right row.
            position += 1;// 加上"热门"分组
        }
        mHotCityListView.setSelection(position);
    }

    private void showSearchContent() {
        if (mIsOnway) {
            showView(findViewById(R.id.rlOnwayTopDiv));
        }
        showView(mHeaderGroupView);
        // The adapter is reset only if auto-complete had replaced it, which avoids needless
        // reloads on repeated empty text.
        if (mHotCityListView.getAdapter() != mCityAdapter) {
            mHotCityListView.setAdapter(mCityAdapter);
        }
        showView(mLlAlpha);
    }

    private void showSearchContent(String keyword) {
        // Aborting task 1 first means only the request for the latest text can deliver a result.
        abortHttpTask(1);// 中止之前的任务
        executeHttpTask(1, newGet(HttpApi.URL_GET_SEARCH_AUTOCOMPLATE, SearchHttpUtil.getCityAutoComplete(keyword)), new QyerJsonListener<HotelAutoComplete>(HotelAutoComplete.class) {
            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskFailed(int failedCode, String errorMsg) {
            }

            @Override
            public void onTaskResult(HotelAutoComplete result) {
                // A result hides the GPS strip, header and letter strip and switches the list to
                // the auto-complete adapter, whose rows are then the only pick targets.
                if (mIsOnway) {
                    goneView(findViewById(R.id.rlOnwayTopDiv));
                }
                goneView(mHeaderGroupView);
                if (mHotCityListView.getAdapter() != mAutoCompleteAdapter) {
                    mHotCityListView.setAdapter(mAutoCompleteAdapter);
                }
                mAutoCompleteAdapter.setData(result.getEntry());
                mAutoCompleteAdapter.notifyDataSetChanged();
                mLlAlpha.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The GET task for url with the given query params and the default headers.
     */
    private static HttpTaskParams newGet(String url, Map<String, String> params) {
        // Query params go in first, then every base header from SearchHttpUtil; params must not be
        // null since its entrySet is iterated.
        HttpTaskParams taskParams = HttpTaskParams.newGet(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            taskParams.addParam(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : SearchHttpUtil.getBaseHeader().entrySet()) {
            taskParams.addHeader(entry.getKey(), entry.getValue());
        }
        return taskParams;
    }

    @Override
    public void OnClickListener(final Bundle data) {
        // The keyboard is hidden first and the result is set and the activity finished in the
        // callback Runnable, after that hiding.
        mInputHandler.hideSoftInputPost(mSearTileWidget.getEtSearch(), new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any clicked TextView is treated as a section label and its text is looked up as a
        // section name; unlike showIntroContent, no header offset is added here.
        if (v instanceof TextView) {
            String section = ((TextView) v).getText().toString();
            mHotCityListView.setSelection(mCityAdapter.getSectionPosition(section));
        }
    }

    /*-------------- 输入框监听点击键盘的完成 --------------*/
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done only hides the keyboard and consumes the action; other actions return false for
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mInputHandler.hideSoftInput(mSearTileWidget.getEtSearch());
            return true;
        }
        return false;
    }

    /*--------------------- 一些工具方法 ---------------------*/

    @Override
    public void finish() {
        super.finish();
        // The slide-down exit animation is used only in GPS mode; otherwise the default transition
        // applies.
        if (mIsOnway) {
            overridePendingTransition(R.anim.zslide_stay, R.anim.anim_slide_out_down);
        }
    }

    /** 设置SearchBox的编辑状态，true为可编辑，false为不可编辑 */
    private void setEditTextEditable(EditText editText, boolean editable) {
        // Returning false lets the EditText handle touches normally; returning true consumes them
        // so it cannot get focus or open the keyboard.
        if (editable) {
            editText.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    NBSEventTrace.onTouchEvent(v, event);
                    return false;
                }
            });
        } else {
            editText.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    NBSEventTrace.onTouchEvent(v, event);
                    return true;
                }
            });
        }
    }

    /**
     * Receives the result of a GPS_LOCATE request started from the top strip and updates
     * mCityName, mGps and mPromptMsg, which handleOnwayDiv must have bound first.
     */
    private OnWayCallback mOnWayCallback = new OnWayCallback() {

        @Override
        public void onPre() {
            hideView(mCityName);
            hideView(mPromptMsg);
            mGps.setText(getString(R.string.poi_map_locating));
            QyerLoadingUtils.showLoadingView(SearchCityActivity.this);
        }

        @Override
        public void onSuccess(final OnWayCity city) {
            // A result that arrives after finishing is dropped so finished views are not touched.
            if (isFinishing()) {
                return;
            }
            mCityName.setText(city.getCnname());
            mGps.setText("GPS定位");
            showView(mCityName);
            LoadingUtil.hide();
            // 200毫秒后跳转
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    CityDetailActivity.startActivity(SearchCityActivity.this, city.getId());
                    SearchCityActivity.this.finish();
                }
            }, 200);
        }

        @Override
        public void onFailed(int errCode) {
            if (isFinishing()) {
                return;
            }
            QyerLoadingUtils.removeLoadingView(SearchCityActivity.this);
            // Code 258 shows the locate-failed text and code 20315 shows "国内" with the prompt; any
            // other code keeps the city name text unchanged and just shows it again.
            if (errCode == 258) {
                mCityName.setText(getString(R.string.poi_map_locate_failed));
            } else if (errCode == 20315) {
                mCityName.setText("国内");
                showView(mPromptMsg);
            }
            showView(mCityName);
            mGps.setText("GPS定位");

            // With "where" equal to 2 a failure also starts MainActivity, while this activity
            // stays open.
            if (where == 2) {
                MainActivity.startActivity(SearchCityActivity.this);
            }

        }
    };

}
