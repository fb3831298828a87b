/*
 * Shows a city's points of interest on a map, with a category bar above the map and a title button
 * that toggles planto points. Every load calls MapHttpUtil.getCityPOIMap with the city, user id
 * and token, category, tag and order. The first load sends no map bounds; later loads send the
 * visible map's corners. Each request gets a CityMapListener whose state decides how the result is
 * drawn, and every result is stored in the shared detail field. The shared isShowPlanto flag picks
 * both the marker icons and whether markers come from getAll_poi or getPoi_list.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.dest.PoiCategory;
import com.torbelio.android.jinnang.bean.map.MapCityDetial;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.window.pop.PoiCategoryPopWindow;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;

import org.osmdroid.api.IGeoPoint;

public class CityPoiMapActivity extends DestBaseMapActivity implements QaDimenConstant {

    /**
     * REQUEST_LOAD_CATE is also the id that abortHttpTask cancels when the loading popup is
     * dismissed.
     */
    private static final int REQUEST_LOAD_CATE      = 101;
    private static final int REQUEST_LOAD_MAP       = 102;

    private String           cityId;
    private MapCityDetial     detail;
    /**
     * Category and tagId work as a pair. When tagId is empty or equals Category, requests send a
     * null tag and the header selects Category. Otherwise the header selects "more".
     */
    private String           Category;
    private String           tagId;
    private String           orderId;
    /**
     * True means points with isPlanto get the planto icons and markers are drawn from getAll_poi.
     * False means getPoi_list and normal icons.
     */
    private boolean          isShowPlanto   = false;

    /**
     * Resource pairs for the unselected and selected marker states; getMapIconResource chooses
     * among all four.
     */
    private int              normal         = R.drawable.ic_map_poi;
    private int              normal_pressed = R.drawable.ic_map_poi_pressed;

    private int              planto         = R.drawable.ic_map_planto;
    private int              planto_pressed = R.drawable.ic_map_planto_pressed;

    private CityMapHeaderView mHeader;
    private PoiCategoryPopWindow mCategoryPw;
    private PopupWindow mLoadingPw;

    private View vSplit;

    private ArrayList<PoiCategory> mCategoryAll;
    private boolean isSelectCategory = false;
    ImageView plantoBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The filter bar is added after base setup because initSelectionBar edits the map view's
        // layout params.
        super.onCreate(savedInstanceState);
        addFilterView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 is the request code the planto button passes to LoginActivity. A successful login
        // reloads the visible area with STATE_LOGIN.
        switch (requestCode) {
            case 1011:
                if (resultCode == RESULT_OK)
                    getLoginMapData();
                break;
        }
    }

    private void addFilterView() {
        initSelectionBar();
        setNeedLoad(true);
    }

    @Override
    public QaMapOverlayItem getMapMarker(MapDetail poiDetail) {
        // A point gets the planto icon only when it is planto and the toggle is on. Otherwise it
        // gets the normal icon.
        int icon = poiDetail.isPlanto() && isShowPlanto ? planto : normal;
        return getDefultMapMarker(Double.parseDouble(poiDetail.getLat()), Double.parseDouble(poiDetail.getLng()), poiDetail, icon);
    }

    @Override
    public int getMapIconResource(QaMapOverlayItem<MapDetail> item) {
        // Selection picks the pressed variant, and planto plus isShowPlanto picks the planto
        // family. Example: a selected planto item with isShowPlanto false gets normal_pressed.
        return item.isSelected() ? (item.getDataObject().isPlanto() && isShowPlanto ? planto_pressed : normal_pressed) : (item.getDataObject().isPlanto() && isShowPlanto ? planto
                : normal);
    }

    @Override
    protected void initData() {
        // These keys match the extras written by startActivityForPoiListById. CITY_NAME and
        // CITY_SUB_NAME are not read here.
        cityId = getIntent().getStringExtra("CITY_ID");
        Category = getIntent().getStringExtra("CATEGORY");
        tagId = getIntent().getStringExtra("TAGID");
        orderId = getIntent().getStringExtra("ORDERID");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        plantoBtn = new ImageView(this);
        // The initial toggle follows login state only. firstLoad later overwrites it from the
        // response.
        isShowPlanto = QaApplication.getUserManager().isLogin();
        plantoBtn.setImageResource(isShowPlanto ? R.drawable.ic_map_btn_planto_pressed : R.drawable.ic_map_btn_planto);
        plantoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Clicks do nothing until a result has set detail. A logged-out user is sent to
                // login; a user without planto points gets the hint toast; an empty all_poi list
                // leaves the toggle unchanged.
                if (detail != null) {
                    onUmengEvent("WishToButton_CityMap");
                    if (!QaApplication.getUserManager().isLogin()) {
                        LoginActivity.startLoginActivityForResult(CityPoiMapActivity.this, 1011);
                        return;
                    } else {
                        if (!detail.hasPlantoPoi()) {
                            showMapToast(getstr());
                            return;
                        }
                    }
                    if (CollectionUtil.isEmpty(detail.getAll_poi()))
                        return;
                    isShowPlanto = !isShowPlanto;
                    plantoBtn.setImageResource(isShowPlanto ? R.drawable.ic_map_btn_planto_pressed : R.drawable.ic_map_btn_planto);
                    if (isShowPlanto) {
                        showPlantoPoi();
                    } else {
                        hidePlantoPoi();
                    }
                }
            }
        });

        // The button is 80 by 24 dp with a 15 dp right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(80), DensityUtil.dip2px(24));
        params.rightMargin = DensityUtil.dip2px(15);
        plantoBtn.setLayoutParams(params);
        addTitleRightView(plantoBtn);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The first load starts only after the base content view exists, because the map is needed
        // to draw results.
        getInitMapData();
    }

    private SpannableStringBuilder builder;

    // The heart character in the hint is replaced by an image
    public SpannableStringBuilder getstr() {
        // The spanned hint is built once and reused. The ImageSpan covers exactly one character,
        // at the index of the heart.
        if (builder == null) {
            String str = "还没有收藏该城市的目的地，进入列表点❤收藏";
            builder = new SpannableStringBuilder(str);
            int position = str.indexOf("❤");
            builder.setSpan(new ImageSpan(this, R.drawable.ic_map_panto_heart, ImageSpan.ALIGN_BASELINE), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public void showPlantoPoi() {
        // The selection is read before clearCurrMap so it can be restored after the markers are
        // redrawn from getAll_poi.
        MapDetail selectPoi = getSelectPoi();
        clearCurrMap();
        setData(detail.getAll_poi(), -1);
        setInvaladateInforBar(detail.getAll_poi());
        selectedPoi(selectPoi);
    }

    public void hidePlantoPoi() {
        // This is checked before clearing. If the selected point is planto, the info bar is hidden
        // instead of reselecting that point after switching to getPoi_list.
        boolean hideInforBar = isShowPlantoPoi();
        MapDetail selectPoi = getSelectPoi();
        clearCurrMap();
        setData(detail.getPoi_list(), -1);
        setInvaladateInforBar(detail.getPoi_list());
        if (hideInforBar) {
            hideInforBar();
        } else
            selectedPoi(selectPoi);
    }

    public boolean isShowPlantoPoi() {
        // Returns false when nothing is selected.
        return getSelectPoi() != null ? getSelectPoi().isPlanto() : false;
    }

    @Override
    public void onFrameTipViewClick() {
        // Retrying from the tip view drops the current data and repeats the unbounded initial
        // load.
        if (CollectionUtil.isNotEmpty(getData()))
            getData().clear();
        getInitMapData();

    }

    public void getInitMapData() {
        // showLoading(true) pairs with removeLoading(true), which the listener calls only for
        // STATE_START. Both corners stay null, so the request is not limited to the visible area.
        showLoading(true);
        IGeoPoint firstPoint = null;
        IGeoPoint secondPoint = null;
        // Tag rule example: with Category "151" and tagId "151" or "", the tag sent is null. With
        // tagId "20", "20" is sent.
        HttpTaskParams params = MapHttpUtil.getCityPOIMap(cityId, QaApplication.getUserManager().getUserId(), firstPoint, secondPoint, Category, TextUtil.isEmpty(tagId) || tagId.equals(Category) ? null
                : tagId, orderId, QaApplication.getUserManager().getUserToken());
        executeHttpTask(REQUEST_LOAD_MAP, params, new CityMapListener(MapCityDetial.class, CityMapListener.STATE_START));
    }

    public void changeMapData() {
        showLoading(false);
        // Bounds run from the top-left pixel (0,0) to the bottom-right pixel (width,height) of the
        // map view.
        IGeoPoint firstPoint = getMapView().getProjection().fromPixels(0, 0);
        final IGeoPoint secondPoint = getMapView().getProjection().fromPixels(getMapView().getWidth(), getMapView().getHeight());
        HttpTaskParams params = MapHttpUtil.getCityPOIMap(cityId, QaApplication.getUserManager().getUserId(), firstPoint, secondPoint, Category, TextUtil.isEmpty(tagId) || tagId.equals(Category) ? null
                : tagId, orderId, QaApplication.getUserManager().getUserToken());
        executeHttpTask(REQUEST_LOAD_MAP, params, new CityMapListener(MapCityDetial.class, CityMapListener.STATE_CHANG_CATEGORY));
    }

    public void getLoginMapData() {
        // Same visible-area request as changeMapData. The STATE_LOGIN listener then turns planto
        // on if the user has any planto points.
        showLoading(false);
        IGeoPoint firstPoint = getMapView().getProjection().fromPixels(0, 0);
        final IGeoPoint secondPoint = getMapView().getProjection().fromPixels(getMapView().getWidth(), getMapView().getHeight());
        HttpTaskParams params = MapHttpUtil.getCityPOIMap(cityId, QaApplication.getUserManager().getUserId(), firstPoint, secondPoint, Category, TextUtil.isEmpty(tagId) || tagId.equals(Category) ? null
                : tagId, orderId, QaApplication.getUserManager().getUserToken());
        executeHttpTask(REQUEST_LOAD_MAP, params, new CityMapListener(MapCityDetial.class, CityMapListener.STATE_LOGIN));
    }

    @Override
    public void onReloadData() {
        // A user-triggered search of the current view logs an event and then redraws the result
        // with STATE_RELOAD.
        super.onReloadData();
        showLoading(false);
        onUmengEvent("NewAreaSearch_CityMap");
        IGeoPoint firstPoint = getMapView().getProjection().fromPixels(0, 0);
        final IGeoPoint secondPoint = getMapView().getProjection().fromPixels(getMapView().getWidth(), getMapView().getHeight());
        HttpTaskParams params = MapHttpUtil.getCityPOIMap(cityId, QaApplication.getUserManager().getUserId(), firstPoint, secondPoint, Category, TextUtil.isEmpty(tagId) || tagId.equals(Category) ? null
                : tagId, orderId, QaApplication.getUserManager().getUserToken());
        executeHttpTask(REQUEST_LOAD_MAP, params, new CityMapListener(MapCityDetial.class, CityMapListener.STATE_RELOAD));
    }

    /**
     * Each instance serves one request, and state picks which load handler runs on success.
     */
    class CityMapListener extends QyerJsonListener<MapCityDetial> {
        public static final int STATE_START           = 0;
        public static final int STATE_RELOAD          = 1;
        public static final int STATE_LOGIN           = 2;
        public static final int STATE_CHANG_CATEGORY  = 3;

        int                     state;
        boolean                 needKeep;
        boolean                 isfirst;

        public CityMapListener(Class<?> clazz, int state) {
            super(clazz);
            this.state = state;
        }

        @Override
        public void onTaskResult(MapCityDetial result) {
            // Passes true only for the first load, matching the showLoading(true) call in
            // getInitMapData.
            removeLoading(state == STATE_START);
            // A null result shows the network error and leaves detail and the markers unchanged.
            if (result == null) {
                showNetErro();
                return;
            }
            // detail is replaced before dispatch, so handlers that read detail see this result.
            detail = result;
            switch (state) {
                case STATE_START:
                    firstLoad(result);
                    break;
                case STATE_RELOAD:
                    reLoad(result);
                    break;
                case STATE_LOGIN:
                    loginLoad(result);
                    break;
                case STATE_CHANG_CATEGORY:
                    changCategoryLoad(result);
                    break;
            }
            // Runs after every non-null result, whichever state handled it.
            setMapChange(false);
        }

        private void firstLoad(MapCityDetial result) {
            // An empty poi_list on first load shows a toast and closes the activity.
            if (CollectionUtil.isEmpty(result.getPoi_list())) {
                showToast(R.string.map_empty_planto);
                finish();
                return;
            }
            // A logged-out user never starts with planto shown. A logged-in user gets it only when
            // the response has planto points.
            if (QaApplication.getUserManager().isLogin())
                isShowPlanto = result.hasPlantoPoi();
            else
                isShowPlanto = false;
            if (isShowPlanto) {
                showAllPoi();
            } else {
                ShowPoi();
            }
            // The camera first fits all overlays, with 19 passed as the zoom argument, then
            // centres on the first overlay item.
            getMapControl().setMoveCameraAndZoomByOverlay(getmOverlayItems(), 19);
            getMapControl().moveCameraToPosition(((QaMapOverlayItem) getmOverlayItems().get(0)).getPoint(), false);
            showInfoBar();
            // The button image is synced here because isShowPlanto may now differ from the value
            // set in initTitleView.
            plantoBtn.setImageResource(isShowPlanto ? R.drawable.ic_map_btn_planto_pressed : R.drawable.ic_map_btn_planto);
        }

        private void changCategoryLoad(MapCityDetial result) {
            // An empty result still redraws, with the toast, so markers from the previous category
            // are replaced.
            if (CollectionUtil.isEmpty(result.getPoi_list())) {
                showToast(R.string.map_empty_planto);
            }
            if (isShowPlanto) {
                setData(result.getAll_poi(), -1);
                setInvaladateInforBar(result.getAll_poi());
            } else {
                setData(result.getPoi_list(), -1);
                setInvaladateInforBar(result.getPoi_list());
            }
            // The info bar is always hidden, since the previous selection may not exist in the new
            // category.
            hideInforBar();
        }

        private void reLoad(MapCityDetial result) {
            if (CollectionUtil.isEmpty(result.getPoi_list())) {
                showToast(R.string.map_empty_planto);
            }
            if (isShowPlanto) {
                setData(detail.getAll_poi(), -1);
                setInvaladateInforBar(detail.getAll_poi());
            } else {
                setData(detail.getPoi_list(), -1);
                setInvaladateInforBar(detail.getPoi_list());
            }

            // The info bar stays open only if it was showing and the previous selection could be
            // reselected in the new data. Otherwise it is hidden.
            if (isShowInfoBar() && selectedPoi(getSelectPoi()))
                updatePoiInfoView(getSelectPoi());
            else
                hideInforBar();
        }

        private void loginLoad(MapCityDetial result) {
            // Without planto points, the user sees the hint and both the markers and the toggle
            // stay as they were.
            if (!result.hasPlantoPoi()) {
                showMapToast(getstr());
            } else {
                isShowPlanto = true;
                plantoBtn.setImageResource(isShowPlanto ? R.drawable.ic_map_btn_planto_pressed : R.drawable.ic_map_btn_planto);
                setData(detail.getAll_poi(), -1);
                setInvaladateInforBar(detail.getAll_poi());
                if (isShowInfoBar() && selectedPoi(getSelectPoi()))
                    updatePoiInfoView(getSelectPoi());
                else
                    hideInforBar();
            }
        }

        @Override
        public void onTaskFailed(int failedCode, String msg) {
            // A failed request clears loading the same way as a success, then shows the network
            // error.
            removeLoading(state == STATE_START);
            showNetErro();
        }

    }

    private void initSelectionBar() {
        // The header's initial selection follows the same tag rule that requests use.
        mHeader = new CityMapHeaderView(this, View.inflate(this, R.layout.view_poi_list_header, null));

        if (TextUtil.isEmpty(tagId) || tagId.equals(Category))
            mHeader.setSelection(Category);
        else
            mHeader.setSelection("more");

        mHeader.setOnDealTitleClickListner(new CityMapHeaderView.onDealListTitleClickListner() {
            @Override
            public void onItemClick(String id) {
                // "More" fetches the category list the first time and then reuses the cache. Any
                // other id switches Category, clears tagId and reloads the visible area.
                if ("more".equals(id)) {
                    if (mCategoryAll == null) {
                        executeGetCategoryAll();
                    } else {
                        showCategoryPop();
                    }
                } else {
                    Category = id;
                    tagId = "";
                    changeMapData();
                }
            }
        });

        View contentView = mHeader.getContentView();
        vSplit = contentView.findViewById(R.id.vSplit);
        // The bar is 46 dp tall at the top, and the map's top margin is set to the same 46 dp so
        // the map starts below it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(46));
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addSubView(contentView, 0, lp);

        ((RelativeLayout.LayoutParams) getMapView().getLayoutParams()).topMargin = DensityUtil.dip2px(46);
        getMapContent().invalidate();
    }

    private void showCategoryPop() {
        // The popup and its listeners are created once and reused on later opens.
        if (mCategoryPw == null) {
            mCategoryPw = new PoiCategoryPopWindow(this);
            mCategoryPw.setAnimationStyle(R.style.anim_pop_window_drop_down);
            mCategoryPw.updateData(mCategoryAll);
            mCategoryPw.setOnDataAttachListener(new PoiCategoryPopWindow.OnDataAttachListener() {
                @Override
                public void onDataAttach(String id, String mtagId) {
                    // A tag that differs from its category keeps the header on "more".
                    if (mtagId != null && !mtagId.equals(id))
                        mHeader.setSelection("more");
                    else
                        mHeader.setSelection(id);
                    // This is set before dismiss so the dismiss listener does not log a cancel. It
                    // is reset to false each time the popup opens.
                    isSelectCategory = true;
                    mCategoryPw.dismiss();
                    Category = id;
                    tagId = mtagId;
                    changeMapData();
                }
            });
            mCategoryPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!isSelectCategory)
                        onUmengEvent("FilterMoreCateCancel_CityMap");
                }
            });
        }
        isSelectCategory = false;
        mCategoryPw.setSelection(Category, tagId);
        mCategoryPw.showAsDropDown(vSplit);
    }

    private void executeGetCategoryAll() {
        // The loading popup shows while categories load. Dismissing it aborts this request, and
        // onTaskFailed only hides the popup.
        executeHttpTask(REQUEST_LOAD_CATE, DestHtpUtil.getPoiCategoryParams(cityId), new QyerJsonListener<ArrayList<PoiCategory>>(PoiCategory.class) {
            @Override
            public void onTaskPre() {
                showLoadingPop();
            }

            @Override
            public void onTaskResult(ArrayList<PoiCategory> result) {
                hideLoadingPop();
                // The result is cached even if null. A null cache makes the next "more" click
                // fetch again.
                mCategoryAll = result;
                showCategoryPop();
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                hideLoadingPop();
            }
        });
    }

    private void showLoadingPop() {
        if (mLoadingPw == null) {
            View view = getLayoutInflater().inflate(R.layout.view_deal_pop_loading, null);
            // The popup spans SCREEN_WIDTH and is DP_45_PX tall, both from QaDimenConstant. It is
            // focusable and outside-touchable so a tap outside can dismiss it and cancel the load.
            mLoadingPw = new PopupWindow(view, SCREEN_WIDTH, DP_45_PX);
            mLoadingPw.setAnimationStyle(R.style.anim_pop_window_drop_down);
            mLoadingPw.setFocusable(true);
            mLoadingPw.setOutsideTouchable(true);
            mLoadingPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    abortHttpTask(REQUEST_LOAD_CATE);
                }
            });
        }

        mLoadingPw.showAsDropDown(vSplit);
    }

    private void hideLoadingPop() {
        if (mLoadingPw != null)
            mLoadingPw.dismiss();
    }

    private void showAllPoi() {
        // Only firstLoad uses these helpers, and they pass 0 to setData where the other redraws
        // pass -1.
        setData(detail.getAll_poi(), 0);
        setInvaladateInforBar(detail.getAll_poi());
    }

    private void ShowPoi() {
        setData(detail.getPoi_list(), 0);
        setInvaladateInforBar(detail.getPoi_list());
    }

    public static void startActivityForPoiListById(Activity act, String cityId, String mapTitle, String enName, String category, String tagId, String orderId) {
        // Null arguments are filtered before storing, and "1" is given to filterEmpty as the
        // orderId fallback.
        Intent intent = new Intent(act, CityPoiMapActivity.class);
        intent.putExtra("CITY_ID", TextUtil.filterNull(cityId));
        intent.putExtra("CITY_NAME", TextUtil.filterNull(mapTitle));
        intent.putExtra("CITY_SUB_NAME", TextUtil.filterNull(enName));
        intent.putExtra("CATEGORY", TextUtil.filterNull(category));
        intent.putExtra("TAGID", TextUtil.filterNull(tagId));
        intent.putExtra("ORDERID", TextUtil.filterEmpty(orderId, "1"));
        act.startActivity(intent);
    }

    public static void startActivity(Activity act, String cityName, String subName, String cityId) {
        // Default entry: category "151", an empty tag (so the header selects "151"), and order
        // "1".
        startActivityForPoiListById(act, cityId, cityName, subName, "151", "", "1");
    }
}
