/*
 * Shows a map centred on one place, with its nearby places drawn as numbered pins, a category bar
 * above the map and a title-bar button that switches the user's planto places on and off. onCreate
 * centres the camera on the passed PoiDetail and builds the category bar, then posts the first
 * request. Every map request goes out under REQUEST_LOAD_MAP with the current map bounds,
 * Category, tagId and user token. A PoiMapListener then stores the response in detail, assigns pin
 * icons through addIconPoi and applies the response in the way its state selects. isShowPlanto
 * picks the list that is drawn: the full card list when it is on, the no-planto list when it is
 * off. The category list is fetched on the first "more" tap and kept in mCategoryAll from then on.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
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
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.dest.PoiCategory;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.map.MapDetail;
import com.torbelio.android.jinnang.bean.map.NearMapDeatil;
import com.torbelio.android.jinnang.bean.map.QaMapOverlayItem;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.window.pop.PoiCategoryPopWindow;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;

/**
 * 城市地图
 */
public class NearPoiMapActivity extends DestBaseMapActivity implements QaDimenConstant {

    /**
     * Task ids for executeHttpTask. The loading popup's dismiss listener aborts REQUEST_LOAD_CATE,
     * and all four kinds of map load share REQUEST_LOAD_MAP.
     */
    private static final int REQUEST_LOAD_CATE = 101;
    private static final int REQUEST_LOAD_MAP = 102;
    /* ***************************数据********************************/
    private PoiDetail data;
    /**
     * Holds the latest map response. PoiMapListener sets it before any state handler runs, and the
     * planto toggle and showPlantoPoi/hidePlantoPoi read it.
     */
    private NearMapDeatil detail;
    private String orderId;
    private CityMapHeaderView mHeader;
    /**
     * Sub-tag inside Category. It is sent with Category in every map request, and an empty or null
     * value means the category itself.
     */
    private String tagId;

    /* ***************************网络相关****************************/
    private ArrayList<PoiCategory> mCategoryAll;       //分类
    /**
     * Created on the first showCategoryPop call and reused after that.
     */
    private PoiCategoryPopWindow mCategoryPw;           // 分类选择
    private PopupWindow mLoadingPw;        //分类加载loading
    private View vSplit;                // 分隔condition

    /**
     * Whether planto pins are drawn. initTitleView seeds it from the login state, and firstLoad,
     * loginLoad and the title button overwrite it later.
     */
    private boolean isShowPlanto = false;
    private boolean isSelectCategory = false;
    private ImageView plantoBtn;
    /**
     * Selected category id. It stays null until the user picks one and is sent in every map
     * request.
     */
    private String Category;

    /**
     * 非Planto的poi图标
     */
    private int[] icons = {R.drawable.ic_map_poi1, R.drawable.ic_map_poi2, R.drawable.ic_map_poi3, R.drawable.ic_map_poi4, R.drawable.ic_map_poi5,
            R.drawable.ic_map_poi6, R.drawable.ic_map_poi7, R.drawable.ic_map_poi8, R.drawable.ic_map_poi9, R.drawable.ic_map_poi10};
    /**
     * Parallel to icons. Pin i (with i >= 1) uses entry i - 1, and pins past the tenth fall back
     * to a generic pressed icon.
     */
    private int[] Pressedicon = {R.drawable.ic_map_poi1_pressed, R.drawable.ic_map_poi2_pressed, R.drawable.ic_map_poi3_pressed, R.drawable
            .ic_map_poi4_pressed,
            R.drawable.ic_map_poi5_pressed, R.drawable.ic_map_poi6_pressed, R.drawable.ic_map_poi7_pressed, R.drawable.ic_map_poi8_pressed,
            R.drawable.ic_map_poi9_pressed, R.drawable.ic_map_poi10_pressed};

    /**
     * Planto的poi图标
     */
    private int[] plantoIcons = {R.drawable.ic_map_planto1, R.drawable.ic_map_planto2, R.drawable.ic_map_planto3, R.drawable.ic_map_planto4, R
            .drawable.ic_map_planto5,
            R.drawable.ic_map_planto6, R.drawable.ic_map_planto7, R.drawable.ic_map_planto8, R.drawable.ic_map_planto9, R.drawable.ic_map_planto10};
    /**
     * Pressed variants, parallel to plantoIcons and indexed the same way.
     */
    private int[] pressedPlantoIcon = {R.drawable.ic_map_planto1_pressed, R.drawable.ic_map_planto2_pressed, R.drawable.ic_map_planto3_pressed, R
            .drawable.ic_map_planto4_pressed, R.drawable.ic_map_planto5_pressed,
            R.drawable.ic_map_planto6_pressed, R.drawable.ic_map_planto7_pressed, R.drawable.ic_map_planto8_pressed, R.drawable
            .ic_map_planto9_pressed, R.drawable.ic_map_planto10_pressed};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏顶部框loading
        removeLoading(true);
        // 初始定位到起点
        getMapControl().moveCameraToPositionAndZoom(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()), 15);
        // Must run before the postDelayed call below, because initSelectionBar is what assigns
        // vSplit.
        addFilterView();
        // getInitMapData builds its query box from the map view's projection, width and height. A
        // view's width and height are zero before it is laid out, so the request is posted 500 ms
        // later instead of being sent here.
        vSplit.postDelayed(new Runnable() {
            @Override
            public void run() {
                getInitMapData();
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 is the request code the planto button passes to LoginActivity. After a successful
        // login the points are fetched again with the new user token.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            getLoginMapData();
        }
    }

    private void addFilterView() {
        initSelectionBar();
        setNeedLoad(true);
    }


    @Override
    public QaMapOverlayItem getMapMarker(MapDetail poiDetail) {

        // The lat and lng strings are parsed as doubles, so non-numeric coordinates throw
        // NumberFormatException. The icon is the one addIconPoi assigned.
        return getDefultMapMarker(Double.parseDouble(poiDetail.getLat()), Double.parseDouble(poiDetail.getLng()), poiDetail, poiDetail.getIcon());
    }


    @Override
    public int getMapIconResource(QaMapOverlayItem<MapDetail> item) {
        // Both icon ids are set by addIconPoi. A selected marker shows its pressed icon.
        return item.isSelected() ? item.getDataObject().getPressedIcon() : item.getDataObject().getIcon();
    }

    @Override
    protected void initData() {
        // This extra is put by startActivityByPoi. onCreate reads data.getLat() without a null
        // check, so the extra must be present.
        data = (PoiDetail) getIntent().getSerializableExtra("DATA");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        plantoBtn = new ImageView(this);
        // The button starts in the pressed look for a logged-in user. firstLoad sets it again from
        // the first response.
        isShowPlanto = QaApplication.getUserManager().isLogin();
        plantoBtn.setImageResource(isShowPlanto ? R.drawable.ic_map_btn_planto_pressed : R.drawable.ic_map_btn_planto);
        plantoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap flow: a logged-out user is sent to login with code 1011. A logged-in user
                // with no planto places gets a toast. Otherwise the state flips and the map is
                // redrawn.
                if (data != null) {
                    onUmengEvent("WishToButton_CityMap");
                    if (!QaApplication.getUserManager().isLogin()) {
                        LoginActivity.startLoginActivityForResult(NearPoiMapActivity.this, 1011);
                    } else if (detail != null) {
                        // detail comes from the first map response; a tap before any response has
                        // arrived does nothing.
                        if (!detail.isHavePlanto()) {
                            showMapToast(getstr());
                        } else {
                            // When the card list is empty the toggle state and icon are left
                            // unchanged.
                            if (!CollectionUtil.isEmpty(detail.getCard_poilists())) {
                                isShowPlanto = !isShowPlanto;
                                plantoBtn.setImageResource(isShowPlanto ? R.drawable.ic_map_btn_planto_pressed : R.drawable.ic_map_btn_planto);
                                if (isShowPlanto) {
                                    showPlantoPoi();
                                } else {
                                    hidePlantoPoi();
                                }
                            }
                        }
                    }
                }
            }
        });
        // The button is 80 x 24 dp with a 15 dp right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(80), DensityUtil.dip2px(24));
        params.rightMargin = DensityUtil.dip2px(15);
        plantoBtn.setLayoutParams(params);
        addTitleRightView(plantoBtn);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
    }

    /**
     * Builds the toast text. An ImageSpan covers the heart character, so the heart drawable is
     * drawn in its place. U+2764 is one UTF-16 unit, so the span runs from position to position +
     * 1.
     */
    public SpannableStringBuilder getstr() {
        String str = "还没有收藏该城市的目的地，进入列表点❤收藏";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        int position = str.indexOf("❤");
        builder.setSpan(new ImageSpan(this, R.drawable.ic_map_panto_heart, DynamicDrawableSpan.ALIGN_BASELINE), position, position + "❤".length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /* ***********************************视图相关*************************************/

    private void initSelectionBar() {
        // 自定义标题分类
        mHeader = new CityMapHeaderView(this, View.inflate(this, R.layout.view_poi_list_header, null));
        // Initially tagId is empty, so Category is highlighted. A sub-tag that differs from its
        // category has no tab of its own, so "more" is highlighted instead.
        if (TextUtil.isEmpty(tagId) || tagId.equals(Category)) {
            mHeader.setSelection(Category);
        } else {
            mHeader.setSelection("more");
        }
        // 分类点击监听
        mHeader.setOnDealTitleClickListner(new CityMapHeaderView.onDealListTitleClickListner() {
            @Override
            public void onItemClick(String id) {
                // MORE点击监听
                if ("more".equals(id)) {
                    // The category list is fetched only while mCategoryAll is null. A failed fetch
                    // leaves it null, so the next tap tries again.
                    if (mCategoryAll == null) {
                        // 首次请求
                        executeGetCategoryAll();
                    } else {
                        // 有数据则显示
                        showCategoryPop();
                    }
                }
                // 正常分类
                else {
                    // tagId is cleared so the new category is not filtered by a sub-tag picked
                    // earlier.
                    Category = id;
                    tagId = "";
                    changeMapData();
                }
            }
        });

        View contentView = mHeader.getContentView();
        // vSplit is the anchor for both drop-down popups and the view onCreate posts the delayed
        // first load on.
        vSplit = contentView.findViewById(R.id.vSplit);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(46F));
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The bar goes in at index 0, 46 dp high and aligned to the top. The map's top margin
        // below is set to the same 46 dp, so the map starts under it.
        addSubView(contentView, 0, lp);

        // 地图下移，避免被分类栏遮挡
        ((RelativeLayout.LayoutParams) getMapView().getLayoutParams()).topMargin = DensityUtil.dip2px(46F);
        getMapContent().invalidate();
    }

    @Override
    public void onFrameTipViewClick() {
        // Retry from the tip view: any points held are dropped, then the load starts as it did the
        // first time.
        if (CollectionUtil.isNotEmpty(getData())) {
            getData().clear();
        }

        getInitMapData();
    }

    @Override
    public void onReloadData() {
        // Uses the same query as the other loads, with the small loading indicator. The response
        // is applied by the STATE_RELOAD path.
        super.onReloadData();
        showLoading(false);
        onUmengEvent("NewAreaSearch_CityMap");
        // Projecting pixel (0, 0) and pixel (width, height) gives the geo corners of the visible
        // area, which bound the query.
        IGeoPoint firstPoint = getMapView().getProjection().fromPixels(0, 0);
        IGeoPoint secondPoint = getMapView().getProjection().fromPixels(getMapView().getWidth(),
                getMapView().getHeight());
        // Appending "" turns the id into the string the params builder takes.
        HttpTaskParams params = MapHttpUtil.getNearPoiMapData(data.getId() + "", Category, tagId,
                firstPoint, secondPoint, QaApplication.getUserManager().getUserToken());
        executeHttpTask(REQUEST_LOAD_MAP, params, new PoiMapListener(NearMapDeatil.class, PoiMapListener.STATE_RELOAD));
    }

    // 显示分类选择view
    private void showCategoryPop() {
        // The popup and its listeners are created once. updateData runs only here, because
        // mCategoryAll does not change after the first fetch succeeds.
        if (mCategoryPw == null) {
            mCategoryPw = new PoiCategoryPopWindow(this);
            mCategoryPw.setAnimationStyle(R.style.anim_pop_window_drop_down);
            mCategoryPw.updateData(mCategoryAll);
            mCategoryPw.setOnDataAttachListener(new PoiCategoryPopWindow.OnDataAttachListener() {

                @Override
                public void onDataAttach(String categoryId, String mtagId) {
                    // Same highlight rule as initSelectionBar: the category's own tab, or "more"
                    // for a distinct sub-tag.
                    if (mtagId == null || mtagId.equals(categoryId)) {
                        mHeader.setSelection(categoryId);
                    } else {
                        mHeader.setSelection("more");
                    }
                    // 添加分类
                    isSelectCategory = true;
                    mCategoryPw.dismiss();
                    Category = categoryId;
                    // Example: categoryId "5" with mtagId "5" gives tagId "", and mtagId "12"
                    // gives tagId "12". A null mtagId makes equals false, so tagId becomes null.
                    tagId = categoryId.equals(mtagId) ? "" : mtagId;
                    changeMapData();

                }
            });
            mCategoryPw.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            });
        }
        isSelectCategory = false;
        // The popup marks the current Category and tagId each time it opens, not only when it is
        // built.
        mCategoryPw.setSelection(Category, tagId);
        mCategoryPw.showAsDropDown(vSplit);
    }

    /* ***********************************网络相关*************************************/

    private void executeGetCategoryAll() {
        // 获取分类列表
        executeHttpTask(REQUEST_LOAD_CATE, DestHtpUtil.getPoiCategoryParams(data.getCity_id()), new QyerJsonListener<ArrayList<PoiCategory>>
                (PoiCategory.class) {

            @Override
            public void onTaskPre() {
                // The loading popup covers the fetch. Dismissing it aborts this task.
                showLoadingPop();
            }

            @Override
            public void onTaskResult(ArrayList<PoiCategory> result) {
                hideLoadingPop();

                // Cached before showCategoryPop, since that method hands mCategoryAll to a newly
                // built popup.
                mCategoryAll = result;
                showCategoryPop();

            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                // On failure mCategoryAll stays null, so the next "more" tap requests the list
                // again.
                hideLoadingPop();
            }
        });
    }

    // 加载中视图
    private void showLoadingPop() {
        if (mLoadingPw == null) {
            View view = getLayoutInflater().inflate(R.layout.view_deal_pop_loading, null);
            // Full screen width and DP_45_PX high, taken from QaDimenConstant.
            mLoadingPw = new PopupWindow(view, SCREEN_WIDTH, DP_45_PX);
            mLoadingPw.setAnimationStyle(R.style.anim_pop_window_drop_down);
            // Because the popup is focusable and outside-touchable, a touch outside it dismisses
            // it, and the dismiss listener then aborts the category request. hideLoadingPop also
            // ends up in that listener after a result or failure.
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
        if (mLoadingPw != null) {
            mLoadingPw.dismiss();
        }
    }

    /**************************数据相关************************************/

    /**
     * 显示plantoPoi
     */
    public void showPlantoPoi() {
        // The selected point is read before clearCurrMap, so it can be selected again once the
        // card list is redrawn with planto pins.
        MapDetail currPoi = getSelectPoi();

        clearCurrMap();
        // 添加页面数据
        addIconPoi(detail.getCard_poilists(), detail.getPlanto_poilists(), detail.getMap_poilists());
        setData(detail.getCard_poilists(), -1);
        setInvaladateInforBar(detail.getCard_poilists());
        selectedPoi(currPoi);
    }

    /**
     * 隐藏plantoPoi
     */
    public void hidePlantoPoi() {
        // This check must come before clearCurrMap. If the selected point is a planto one, it is
        // not drawn any more, so the info bar is hidden instead of the point being reselected.
        boolean hideInforBar = isShowPlantoPoi();
        MapDetail currPoi = getSelectPoi();
        clearCurrMap();
        // With null lists, addIconPoi gives every point after the centre a plain numbered icon.
        addIconPoi(detail.getNoPlantoList(), null, null);
        setData(detail.getNoPlantoList(), -1);
        setInvaladateInforBar(detail.getNoPlantoList());
        if (hideInforBar) {
            hideInforBar();
        } else {
            selectedPoi(currPoi);
        }
    }

    /**
     * 当前选中的poi是否为Planto
     */
    public boolean isShowPlantoPoi() {
         // Returns false when nothing is selected.
         return getSelectPoi() != null ? getSelectPoi().isPlanto() : false;
    }

    private void showAllPoi() {
        addIconPoi(detail.getCard_poilists(), detail.getPlanto_poilists(), detail.getMap_poilists());
        // showAllPoi and ShowPoi are called only from firstLoad. They pass 0 to setData, where the
        // redraw paths pass -1.
        setData(detail.getCard_poilists(), 0);
        setInvaladateInforBar(detail.getCard_poilists());
    }

    private void ShowPoi() {
        addIconPoi(detail.getNoPlantoList(), null, null);
        setData(detail.getNoPlantoList(), 0);
        setInvaladateInforBar(detail.getNoPlantoList());
    }

    /**
     * @category 第一次请求数据
     */
    public void getInitMapData() {
        // This is the only load that uses the big loading view. STATE_START makes the listener
        // remove it with removeLoading(true).
        showLoading(true);
        IGeoPoint firstPoint = getMapView().getProjection().fromPixels(0, 0);
        IGeoPoint secondPoint = getMapView().getProjection().fromPixels(getMapView().getWidth(),
                getMapView().getHeight());
        HttpTaskParams params = MapHttpUtil.getNearPoiMapData(data.getId() + "", Category, tagId, firstPoint, secondPoint,
                QaApplication.getUserManager().getUserToken());
        // The request is the same as in changeMapData and getLoginMapData. Only the loading flag
        // and the listener state differ.
        executeHttpTask(REQUEST_LOAD_MAP, params, new PoiMapListener(NearMapDeatil.class, PoiMapListener.STATE_START));
    }

    /**
     * @category 切换数据
     */
    public void changeMapData() {
        showLoading(false);
        IGeoPoint firstPoint = getMapView().getProjection().fromPixels(0, 0);
        IGeoPoint secondPoint = getMapView().getProjection().fromPixels(getMapView().getWidth(),
                getMapView().getHeight());
        HttpTaskParams params = MapHttpUtil.getNearPoiMapData(data.getId() + "", Category, tagId, firstPoint, secondPoint,
                QaApplication.getUserManager().getUserToken());
        executeHttpTask(REQUEST_LOAD_MAP, params, new PoiMapListener(NearMapDeatil.class, PoiMapListener.STATE_CHANG_CATEGORY));
    }

    /**
     * @category 登录之后加载数据
     */
    public void getLoginMapData() {
        showLoading(false);
        IGeoPoint firstPoint = getMapView().getProjection().fromPixels(0, 0);
        IGeoPoint secondPoint = getMapView().getProjection().fromPixels(getMapView().getWidth(),
                getMapView().getHeight());
        HttpTaskParams params = MapHttpUtil.getNearPoiMapData(data.getId() + "", Category, tagId, firstPoint, secondPoint,
                QaApplication.getUserManager().getUserToken());
        executeHttpTask(REQUEST_LOAD_MAP, params, new PoiMapListener(NearMapDeatil.class, PoiMapListener.STATE_LOGIN));
    }

    // 地图数据监听器
    class PoiMapListener extends QyerJsonListener<NearMapDeatil> {

        /**
         * The state constants pick which handler in onTaskResult applies a response.
         */
        public static final int STATE_START = 0;

        public static final int STATE_RELOAD = 1;

        public static final int STATE_LOGIN = 2;

        public static final int STATE_CHANG_CATEGORY = 3;

        /**
         * The one-argument constructor leaves state at 0, which is STATE_START.
         */
        int state;

        public PoiMapListener(Class<?> clazz, int state) {
            super(clazz);
            this.state = state;
        }

        public PoiMapListener(Class<?> clazz) {
            super(clazz);
        }

        @Override
        public void onTaskResult(NearMapDeatil result) {
            // Loading is removed before the null check, so it also goes away on an empty result.
            removeLoading(state == STATE_START);
            if (result == null) {
                showNetErro();
                return;
            }
            // detail is replaced before setIcon, so the icon ids end up on the same MapDetail
            // objects the handlers later give to setData.
            detail = result;
            //信息初始化
            setIcon(detail);

            switch (state) {
                case STATE_START:
                    //初始加载
                    firstLoad(result);
                    break;
                case STATE_RELOAD:
                    //地图产生拖动
                    reLoad(result);
                    break;
                case STATE_LOGIN:
                    //登录成功后加载
                    loginLoad(result);
                    break;
                case STATE_CHANG_CATEGORY:
                    changCategoryLoad(result);
                    break;
            }
            // Runs only after a non-null result, not on failure.
            setMapChange(false);
        }

        @Override
        public void onTaskFailed(int failedCode, String msg) {
            removeLoading(state == STATE_START);
            showNetErro();
        }

        private void setIcon(NearMapDeatil result) {
            addIconPoi(result.getCard_poilists(), result.getPlanto_poilists(), result.getMap_poilists());
        }

        private void loginLoad(NearMapDeatil result) {
            // With planto places present, the display switches to the full card list, and the
            // previous selection is kept only if it is still on the map.
            if (!result.isHavePlanto()) {
                //没Planto显示
                showMapToast(getstr());
            } else {
                //开启planto
                isShowPlanto = true;
                //将所有planto放入
                plantoBtn.setImageResource(isShowPlanto ? R.drawable.ic_map_btn_planto_pressed : R.drawable.ic_map_btn_planto);
                setData(detail.getCard_poilists(), -1);
                setInvaladateInforBar(detail.getCard_poilists());
                if (isShowInfoBar() && selectedPoi(getSelectPoi())) {
                    updatePoiInfoView(getSelectPoi());
                } else {
                    hideInforBar();
                }
            }
        }

        private void reLoad(NearMapDeatil result) {
            // Index 0 is the centre point, so one item or fewer means no nearby places came back.
            if (result.getCard_poilists().size() <= 1) {
                showToast(R.string.map_empty_planto);
            }
            // Here detail is the same object as result, because it was set just above.
            if (isShowPlanto) {
                //只显示Planto
                setData(detail.getCard_poilists(), -1);
                setInvaladateInforBar(detail.getCard_poilists());
            } else {
                setData(detail.getNoPlantoList(), -1);
                setInvaladateInforBar(detail.getNoPlantoList());
            }
            if (isShowInfoBar() && selectedPoi(getSelectPoi())) {
                updatePoiInfoView(getSelectPoi());
            } else {
                hideInforBar();
            }
        }

        private void changCategoryLoad(NearMapDeatil result) {
            if (result.getCard_poilists().size() <= 1) {
                showToast(R.string.map_empty_planto);
            }
            if (isShowPlanto) {
                //只显示Planto
                setData(result.getCard_poilists(), -1);
                setInvaladateInforBar(result.getCard_poilists());
            } else {
                setData(result.getNoPlantoList(), -1);
                setInvaladateInforBar(result.getNoPlantoList());
            }
            // After a category change the info bar is always hidden, whatever was selected before.
            hideInforBar();
        }

        private void firstLoad(NearMapDeatil result) {
            if (QaApplication.getUserManager().isLogin()) {
                // Planto pins start on only for a logged-in user whose response reports planto
                // places.
                isShowPlanto = result.isHavePlanto();
            } else {
                isShowPlanto = false;
            }
            if (isShowPlanto) {
                //显示planto
                showAllPoi();
            } else {
                //不显示planto
                ShowPoi();
            }
            // Fits the camera to all overlay items with zoom capped at 19, then centres on item 0,
            // the centre point.
            getMapControl().setMoveCameraAndZoomByOverlay(getmOverlayItems(), 19);
            getMapControl().moveCameraToPosition(getmOverlayItems().get(0).getPoint(), false);
            showInfoBar();
            plantoBtn.setImageResource(isShowPlanto ? R.drawable.ic_map_btn_planto_pressed : R.drawable.ic_map_btn_planto);
        }
    }


    /**
     * 将poi数据加入图钉
     *
     * @param data    当前数据
     * @param hasList 有Planto的数据
     */
    private void addIconPoi(List<MapDetail> data, List<Integer> hasList, List<Integer> poiList) {
        // Empty or null data does nothing. Otherwise item 0 always gets the centre icon, and items
        // after it get icons by position.
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        data.get(0).setIcon(R.drawable.ic_map_center);
        data.get(0).setPressedIcon(R.drawable.ic_map_center_pressed);
        if (data.size() > 1) {
            //第一个为中心点
            if (CollectionUtil.isEmpty(hasList)) {
                //都是没Planto的点
                for (int i = 1; i < data.size(); i++) {
                    // Example: item 1 gets icons[0] and item 10 gets icons[9]. From item 11 on, i
                    // - 1 >= 10, so the generic ic_map_poi is used.
                    data.get(i).setIcon((i - 1) < icons.length ? icons[i - 1] : R.drawable.ic_map_poi);
                    data.get(i).setPressedIcon((i - 1) < Pressedicon.length ? Pressedicon[i - 1] : R.drawable.ic_map_poi_pressed);
                }
            } else {
                //包含Planto点
                for (int i = 1; i < data.size(); i++) {
                    // Ids are parsed with Integer.decode and compared as Integers against the
                    // planto id lists. A non-numeric id throws NumberFormatException.
                    if (hasList.contains(Integer.decode(data.get(i).getId()))) {
                        // A planto id that is also in poiList gets a numbered planto icon. One
                        // missing from poiList gets the plain planto icon.
                        if (!poiList.contains(Integer.decode(data.get(i).getId()))) {
                            data.get(i).setIcon(R.drawable.ic_map_planto);
                            data.get(i).setPressedIcon(R.drawable.ic_map_planto_pressed);
                        } else {
                            data.get(i).setIcon((i - 1) < plantoIcons.length ? plantoIcons[i - 1] : R.drawable.ic_map_planto);
                            data.get(i).setPressedIcon((i - 1) < pressedPlantoIcon.length ? pressedPlantoIcon[i - 1] : R.drawable
                                    .ic_map_planto_pressed);
                        }
                    } else {
                        data.get(i).setIcon((i - 1) < icons.length ? icons[i - 1] : R.drawable.ic_map_poi);
                        data.get(i).setPressedIcon((i - 1) < Pressedicon.length ? Pressedicon[i - 1] : R.drawable.ic_map_poi_pressed);
                    }
                }
            }
        }
    }


    /**
     * Puts the PoiDetail under "DATA", which initData reads, and the city name under "CITY_NAME".
     */
    public static void startActivityByPoi(Activity activity, PoiDetail data) {
        Intent intent = new Intent(activity, NearPoiMapActivity.class);
        intent.putExtra("DATA", data);
        intent.putExtra("CITY_NAME", data.getChinesename());
        activity.startActivity(intent);

    }
}
