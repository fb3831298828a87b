/*
 * Wires a title-bar search box to a hot/history panel, an optional auto-complete list and a result
 * fragment that subclasses supply through overridable factory methods. Events from the box move
 * the screen between states: tapping the box shows the history panel and detaches the results,
 * typing fires auto-complete requests under one abortable tag, and searching hides the keyboard
 * before adding or updating the result fragment. isFragmentAdded is the shared state that
 * addFragment, removeFragment and executeSearchFrameRefresh keep in step. Separately, a touch
 * outside the focused EditText hides the keyboard.
 */
package com.torbelio.android.jinnang.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.torbelio.android.lib.activity.QyerFragmentActivity;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * Search screen with four parts: the search box in the title bar, a hot/history panel, an optional
 * auto-complete list laid over the content, and a result fragment that is created lazily by
 * getSearchFragment and must be a SearchFragment.
 */
public class BaseSearchActivity extends QyerFragmentActivity implements ExBaseWidget.OnWidgetViewClickListener, SearchEditTextWidget.OnShowAutoCompleteActionListener, SearchEditTextWidget.OnShowHotHistoryActionListener,
        QaAutoCompleteWidget.SearchAutoCompleteListener {

    /**
     * The same tag is used to launch and to abort, so cancelling touches only the auto-complete
     * request.
     */
    private final int REQUEST_TAG_AUTO_COMPLETE    = 0;
    /**
     * Holds the panel added by addHotHistoryContentView. It stays null when
     * setHotHistoryContentView returns no view.
     */
    private View      mSearchHotHistoryView;
    /* 搜索的关键字编辑框Widget */
    private SearchEditTextWidget mSearchEditTextWidget;
    /* 自动补全Widget */
    private QaAutoCompleteWidget  mAutoCompleteWidget;
    /**
     * Created in initData, and used by the back listener, onResume and every search path.
     */
    private SoftInputHandler      mSoftInputHandler;
    /**
     * Created once on the first search, unless setBaseFragment supplied one earlier. The same
     * instance is then removed and re-added as the history panel comes and goes.
     */
    private Fragment              mFragment;
    /* 当前BaseSearchActivity中的fragment是否已经添加?false:未添加  true：添加 */
    private boolean               isFragmentAdded                  = false;
    /* 是否保存热门历史记录 */
    private boolean               mIsSaveHistoryKeywordsEnable     = true;

    /**
     * Finishing goes through the soft-input handler with the clicked view, so this listener
     * depends on initData having run.
     */
    public View.OnClickListener mOnBackViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSoftInputHandler.finishActivityBySoftInput(v);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_base);
    }

    @Override
    protected void initData() {
        // Every keyboard call in this class uses this handler, so it must exist before onResume
        // and before any click.
        mSoftInputHandler = new SoftInputHandler(this);
    }


    @Override
    protected void initTitleView() {
        // initContentView and most getters use the widget created here, so the title view must be
        // set up before the content view.
        mSearchEditTextWidget = initSearchEditTextWidget();
        addTitleMiddleView(mSearchEditTextWidget.getContentView());
    }

    @Override
    protected void initContentView() {
        // Auto-complete starts enabled, and a subclass can turn it off later through
        // setAutoCompleteEnable.
        mSearchEditTextWidget.setAutoCompleteEnable(true);
        // This activity registers itself for every box callback, so typing, history requests and
        // icon clicks all come back to the overrides below.
        mSearchEditTextWidget.setAutoCompleteActionListener(this);
        mSearchEditTextWidget.setShowHotHistoryActionListener(this);
        mSearchEditTextWidget.setOnWidgetViewClickListener(this);
        // Subclasses override setHotHistoryContentView to supply their own panel. A null return
        // leaves the screen without one.
        addHotHistoryContentView(setHotHistoryContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the text was filled in by code, the keyboard is not popped up on resume.
        if (!mSearchEditTextWidget.isSetTextProgrammatically()) {
            mSoftInputHandler.showSoftInputDelay(mSearchEditTextWidget.getEditText());
        }
    }

    /**
     * 初始化输入框
     */
    public SearchEditTextWidget initSearchEditTextWidget() {
        // Called once from initTitleView; subclasses override it to use a different search box
        // layout.
        return new SearchEditTextWidget(BaseSearchActivity.this, R.layout.view_search_edittext_def);
    }

    public void addHotHistoryContentView(View contentView) {
        // A null view is ignored, and mSearchHotHistoryView keeps its earlier value.
        if (null != contentView) {
            mSearchHotHistoryView = contentView;
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The panel is placed below the title bar so it covers only the content area.
            rllp.addRule(RelativeLayout.BELOW, getTitleView().getId());
            getExDecorView().addView(mSearchHotHistoryView, rllp);
        }
    }

    public View setHotHistoryContentView() {
        // Each call builds a new grid widget, so this should be reached only once, through
        // initContentView.
        return new SearchHotHistoryGridWidget(this).getContentView();
    }

    public void setAutoCompleteWidget(QaAutoCompleteWidget autoCompleteWidget) {
        // A null widget is ignored, and any widget already set stays in place.
        if (null != autoCompleteWidget) {
            mAutoCompleteWidget = autoCompleteWidget;
            mAutoCompleteWidget.setOnAutoCompleteItemClickListener(this);
            // The auto-complete list starts hidden, and any pending request is aborted before its
            // view is attached.
            onHideAutoCompleteView();
            addAutoCompleteContentView();
        }
    }

    public void addAutoCompleteContentView() {
        // Does nothing until setAutoCompleteWidget has stored a widget.
        if (null != mAutoCompleteWidget) {
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.addRule(RelativeLayout.BELOW, getTitleView().getId());
            // It is added after the hot/history view, so it sits above that view where the two
            // overlap.
            getExDecorView().addView(mAutoCompleteWidget.getContentView(), rllp);
        }
    }

    public Fragment getBaseFragment() {
        return mFragment;
    }


    /**
     * Setting a fragment before the first search means getSearchFragment is never consulted.
     */
    public void setBaseFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * SoftInput的Handler工具类
     */
    public SoftInputHandler getSoftInputHandler() {
        return mSoftInputHandler;
    }

    public boolean isFragmentAdded() {
        return isFragmentAdded;
    }

    public void setSearchText(String text) {
        mSearchEditTextWidget.setText(text);
    }

    public void setSearchHint(String hint) {
        mSearchEditTextWidget.setHint(hint);
    }

    public EditText getSearchEditText() {
        return mSearchEditTextWidget.getEditText();
    }

    public String getSearchText() {
        return mSearchEditTextWidget.getText();
    }

    public View getSearchRootView() {
        return mSearchEditTextWidget.getContentView();
    }

    public void setAutoCompleteEnable(boolean enable) {
        mSearchEditTextWidget.setAutoCompleteEnable(enable);
    }

    public void setKeywordsEmptyEnable(boolean isEmptyEnable) {
        mSearchEditTextWidget.setKeywordsEmptyEnable(isEmptyEnable);
    }

    public boolean isKeywordsEmptyEnable() {
        return mSearchEditTextWidget.isKeywordsEmptyEnable();
    }

    public boolean isSaveHistoryKeywordsEnable() {
        return mIsSaveHistoryKeywordsEnable;
    }

    public void setSaveHistoryKeywordsEnable(boolean saveHistoryKeywordsEnable) {
        this.mIsSaveHistoryKeywordsEnable = saveHistoryKeywordsEnable;
    }

    /**
     * 执行搜索刷新操作.
     *
     * @param keywords 搜索关键词
     */
    public void executeSearchFrameRefresh(final String keywords) {
        // Empty keywords are ignored unless empty search is enabled.
        if (TextUtil.isEmpty(keywords) && !isKeywordsEmptyEnable()) return;
        // The search runs only after the keyboard has been hidden, inside this Runnable.
        mSoftInputHandler.hideSoftInputPost(mSearchEditTextWidget.getContentView(), new Runnable() {
            @Override
            public void run() {
                if (null == mFragment) {
                    // getSearchFragment is asked only while mFragment is null, so later searches
                    // reuse the same instance.
                    mFragment = getSearchFragment();
                }
                // On the first search the fragment is added and given the key with false. Later
                // searches reuse it and pass true.
                if (!isFragmentAdded) {
                    addFragment(R.id.fl_content, mFragment);
                    ((SearchFragment) mFragment).setSearchKey(keywords, false);
                } else {
                    ((SearchFragment) mFragment).setSearchKey(keywords, true);
                }
                saveHistoryKeywords(keywords);
            }
        });
    }

    /* 执行所选择关键字的搜索操作 */
    public void executeSelectedKeywordsSearch(String selectedKeywords) {
        // Before searching, the history and auto-complete views are cleared away and the box shows
        // the chosen text, so what is displayed matches the query.
        if (TextUtil.isNotEmpty(selectedKeywords) || isKeywordsEmptyEnable()) {
            onHideHotHistoryView();
            onCancelExecuteAutoCompleteRefresh();
            onHideAutoCompleteView();
            setSearchText(selectedKeywords);
            executeSearchFrameRefresh(selectedKeywords);
        }
    }

    /**
     * 保存历史关键字，当前未做任何保存
     *
     * @param keywords 关键字
     */
    public void saveHistoryKeywords(String keywords) {
        if (mIsSaveHistoryKeywordsEnable && TextUtil.isNotEmpty(keywords)) {

        }
    }


    @Override
    protected void addFragment(int resId, Fragment fragment) {
        super.addFragment(resId, fragment);
        // The flag is set after the add, and it decides whether the next search adds the fragment
        // or only updates it.
        isFragmentAdded = true;
    }

    @Override
    protected void removeFragment(Fragment fragment) {
        // This guard makes removing safe to repeat, and it is also what runs when the history
        // panel is shown before any search.
        if (isFragmentAdded) {
            isFragmentAdded = false;
            super.removeFragment(fragment);
        }
    }

    /**
     * 获得焦点并显示软键盘.
     */
    public void getFocusShowSoftInput() {
        // Both branches end by showing the keyboard with a delay; they differ only in whether
        // focus must be regained first.
        if (getSearchEditText().hasFocus()) {
            mSoftInputHandler.showSoftInputDelay(mSearchEditTextWidget.getEditText());
        } else {
            // The box may have been made unfocusable elsewhere, so focusability is restored before
            // requesting focus.
            getSearchEditText().setFocusable(true);
            getSearchEditText().setFocusableInTouchMode(true);
            getSearchEditText().requestFocus();
            mSoftInputHandler.showSoftInputDelay(mSearchEditTextWidget.getEditText());
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSearchIcon) {
            // The search icon searches with whatever text is currently in the box.
            executeSearchFrameRefresh(getSearchText());
        } else if (id == R.id.etSearchEditText) {
            // Tapping the box also brings back the history panel, which detaches any result
            // fragment through removeFragment.
            getFocusShowSoftInput();
            onShowHotHistoryView();
        }
    }

    @Override
    public void onAutoCompleteItemClick(Object returnData) {
        // A picked suggestion only hides the list here; nothing in this class searches with
        // returnData.
        onHideAutoCompleteView();
    }

    /* 执行自动补全刷新操作 */
    @Override
    public void onExecuteAutoCompleteRefresh(String keywords) {
        // Without a widget there is nowhere to show suggestions, so no request is sent.
        if (null == mAutoCompleteWidget) return;
        // Suggestions are fetched as a refresh only, under the shared auto-complete tag, so the
        // request can be aborted.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_AUTOCOMPLATE, HotelAutoComplete.class, SearchHttpUtil.getAutoCompleteParams(keywords));
        JoyHttp.getLauncher().launchRefreshOnly(request, REQUEST_TAG_AUTO_COMPLETE).subscribe(new Action1<HotelAutoComplete>() {
            @Override
            public void call(HotelAutoComplete hotelAutoComplete) {
                // With an empty result, old suggestions are cleared and the list is hidden, so
                // stale entries are never shown.
                if (CollectionUtil.isNotEmpty(hotelAutoComplete.getEntry())) {
                    // Emptiness is tested on getEntry, while the widget is filled from
                    // getEntryStr.
                    mAutoCompleteWidget.setData(hotelAutoComplete.getEntryStr());
                    onShowAutoCompleteView();
                } else {
                    mAutoCompleteWidget.clearData();
                    onHideAutoCompleteView();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                // On error the list is also cleared and hidden, so it looks the same as having no
                // matches.
                mAutoCompleteWidget.clearData();
                onHideAutoCompleteView();
            }
        });
    }

    /* 取消自动补全刷新操作 */
    @Override
    public void onCancelExecuteAutoCompleteRefresh() {
        // Aborting by the shared tag cancels only the auto-complete request, leaving other
        // requests running.
        JoyHttp.getLauncher().abort(REQUEST_TAG_AUTO_COMPLETE);
    }

    /* 显示自动补全视图 */
    @Override
    public void onShowAutoCompleteView() {
        // Without a widget, showing or hiding the list does nothing.
        if (null != mAutoCompleteWidget) {
            ViewUtil.showView(mAutoCompleteWidget.getContentView());
        }
    }

    /* 隐藏自动补全视图 */
    @Override
    public void onHideAutoCompleteView() {
        if (null != mAutoCompleteWidget) {
            // Hiding aborts any in-flight request first, so a late response cannot show the list
            // again.
            onCancelExecuteAutoCompleteRefresh();
            ViewUtil.hideView(mAutoCompleteWidget.getContentView());
        }
    }

    public View getmSearchHotHistoryView() {
        return mSearchHotHistoryView;
    }

    /* 显示热门历史记录视图 */
    @Override
    public void onShowHotHistoryView() {
        // Showing the history panel detaches the result fragment, and the next search adds it
        // back.
        removeFragment(mFragment);
        ViewUtil.showView(mSearchHotHistoryView);
    }

    /* 隐藏热门历史记录视图 */
    @Override
    public void onHideHotHistoryView() {
        // Hiding leaves the result fragment alone; it is added back only when a search runs.
        ViewUtil.hideView(mSearchHotHistoryView);
    }

    /**
     * Subclasses override this to supply the result fragment. It is called only when mFragment is
     * still null at search time.
     */
    public Fragment getSearchFragment(){
        return null;
    }

    public void invalidateHistoryViewContent(List<String> entryStr) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so the keyboard is not re-hidden on every move
        // event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The focus may be on no view at all; isShouldHideKeyboard then returns false.
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lands outside it; any other
     * focused view, or no focus, keeps the keyboard as it is.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The focused EditText's bounds are taken in window coordinates. The comparisons are
            // strict, so a touch exactly on an edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // For example, an EditText at window position (40, 100) with size 200x60 spans x 40 to
            // 240 and y 100 to 160. A touch at (50, 120) is inside and returns false, while one at
            // (250, 120) is outside and returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText事件，不用隐藏键盘
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            in.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
