/*
 * Builds a deal alert from up to four filters (deal type, date range, departure city, destination
 * country) and submits it to the server. On create it fetches the filter category list through the
 * frame refresh, and invalidateContent stores that response and flattens its countries into a
 * cache. Each filter row opens DealRemindSelectActivity for a result with the matching option
 * list, and onActivityResult stores the chosen entity and shows its label. Preset filters can
 * arrive as Intent extras keyed by the select-type enum names, and initContentView renders what
 * initData read from them. The add button requires at least one filter, posts the chosen values,
 * and finishes with RESULT_OK on success.
 */
package com.torbelio.android.jinnang.activity.deal;

import static com.torbelio.android.jinnang.activity.deal.DealRemindSelectActivity.IntentExtraTagEnum.EXTRA_SELECTED_CATEGORY;
import static com.torbelio.android.jinnang.activity.deal.DealRemindSelectActivity.SelectTypeEnum.SELECT_TYPE_CATEGORY_COUNTRY;
import static com.torbelio.android.jinnang.activity.deal.DealRemindSelectActivity.SelectTypeEnum.SELECT_TYPE_CATEGORY_DATE;
import static com.torbelio.android.jinnang.activity.deal.DealRemindSelectActivity.SelectTypeEnum.SELECT_TYPE_CATEGORY_PLACE_FROM;
import static com.torbelio.android.jinnang.activity.deal.DealRemindSelectActivity.SelectTypeEnum.SELECT_TYPE_CATEGORY_TYPE;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.deal.DealDestination;
import com.torbelio.android.jinnang.httptask.CommonResultJsonUtil;
import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.httptask.QyerResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @title 特价提醒添加
 */
public class DealRemindAddActivity extends QaHttpFrameVActivity<DealFilterCategory> {

    /**
     * Task id passed to executeHttpTask for the subscribe-add request.
     */
    private static final int HT_WHAT_SUBSCRIBE_ADD = 2;
    /**
     * Request codes for the four selector screens; onActivityResult switches on them to decide
     * which field the returned entity fills, so they must stay distinct from one another.
     */
    private final int REQ_SELECT_TYPE = 0;
    private final int REQ_SELECT_DATE = 1;
    private final int REQ_SELECT_PLACE_FROM = 2;
    private final int REQ_SELECT_PLACE = 3;

    private TextView mTvCategory;
    private TextView mTvDate;
    private TextView mTvPlaceFrom;
    private TextView mTvPlace;
    /**
     * Current selections, where null means the filter is unset; addRemind sends only the non-null
     * ones and the add button's check treats null as empty.
     */
    private DealFilterCategory.TypeEntity mSelectedCategoryType;
    private DealFilterCategory.TimesDrangeEntity mSelectedCategoryDate;
    private DealFilterCategory.DepartureEntity mSelectedCategoryOriginPlace;
    private DealFilterCategory.PoiEntity.CountryEntity mSelectedCategoryPlaceCountry;
    /**
     * Filter options from the category request, set in invalidateContent; the type, date and
     * departure rows read their option lists from it.
     */
    private DealFilterCategory mCategoryResponse;
    /**
     * Countries from every continent whose id is not -1, minus names containing "全部"; the
     * destination selector gets this list instead of the raw nested POI data.
     */
    private ArrayList<DealFilterCategory.PoiEntity.CountryEntity> mCategoryPlaceCountryListCache = new ArrayList<DealFilterCategory.PoiEntity.CountryEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_remind_add);
        // Starts the category request; its parsed result arrives in invalidateContent.
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        // Each extra is read under the enum constant's name, the same keys
        // startDealRemindActivityForResult writes; an absent extra leaves the field null.
        mSelectedCategoryType = (DealFilterCategory.TypeEntity) getIntent().getSerializableExtra(SELECT_TYPE_CATEGORY_TYPE.name());
        mSelectedCategoryDate = (DealFilterCategory.TimesDrangeEntity) getIntent().getSerializableExtra(SELECT_TYPE_CATEGORY_DATE.name());
        mSelectedCategoryOriginPlace = (DealFilterCategory.DepartureEntity) getIntent().getSerializableExtra(
                SELECT_TYPE_CATEGORY_PLACE_FROM.name());
        mSelectedCategoryPlaceCountry = (DealFilterCategory.PoiEntity.CountryEntity) getIntent().getSerializableExtra(
                SELECT_TYPE_CATEGORY_COUNTRY.name());
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.add_notify);
    }

    @Override
    protected void initContentView() {
        // 类别
        findViewById(R.id.mRlCategory).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Passes the option list, the request code and the current label, or an empty
                // string when nothing is chosen yet, so the selector can see what is already
                // chosen.
                DealRemindSelectActivity.startActivity(DealRemindAddActivity.this, SELECT_TYPE_CATEGORY_TYPE,
                        mCategoryResponse.getType(), REQ_SELECT_TYPE, mSelectedCategoryType != null ? mSelectedCategoryType.getCatename() : "");
            }
        });
        // 日期
        findViewById(R.id.mRlDate).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                DealRemindSelectActivity.startActivity(DealRemindAddActivity.this, SELECT_TYPE_CATEGORY_DATE,
                        mCategoryResponse.getTimes_drange(), REQ_SELECT_DATE, mSelectedCategoryDate != null ? mSelectedCategoryDate.getDescription() : "");
            }
        });
        // 出发地
        findViewById(R.id.mRlPlaceFrom).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                DealRemindSelectActivity.startActivity(DealRemindAddActivity.this, SELECT_TYPE_CATEGORY_PLACE_FROM,
                        mCategoryResponse.getDeparture(), REQ_SELECT_PLACE_FROM, mSelectedCategoryOriginPlace != null ? mSelectedCategoryOriginPlace
                                .getCity_des() : "");
            }
        });
        // 目的地
        findViewById(R.id.mRlPlace).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The destination row uses the flattened country cache and always passes an empty
                // current label.
                DealRemindSelectActivity.startActivity(DealRemindAddActivity.this, SELECT_TYPE_CATEGORY_COUNTRY,
                        mCategoryPlaceCountryListCache, REQ_SELECT_PLACE, "");
            }
        });

        mTvCategory = (TextView) findViewById(R.id.mTvCategory);
        // A preset label is shown only when present and non-empty; otherwise the view keeps its
        // layout text.
        if (mSelectedCategoryType != null && !TextUtils.isEmpty(mSelectedCategoryType.getCatename())) {
            mTvCategory.setText(mSelectedCategoryType.getCatename());
        }
        mTvDate = (TextView) findViewById(R.id.mTvDate);
        if (mSelectedCategoryDate != null && !TextUtils.isEmpty(mSelectedCategoryDate.getDescription())) {
            mTvDate.setText(mSelectedCategoryDate.getDescription());
        }
        mTvPlaceFrom = (TextView) findViewById(R.id.mTvPlaceFrom);
        if (mSelectedCategoryOriginPlace != null && !TextUtils.isEmpty(mSelectedCategoryOriginPlace.getCity_des())) {
            mTvPlaceFrom.setText(mSelectedCategoryOriginPlace.getCity_des());
        }
        mTvPlace = (TextView) findViewById(R.id.mTvPlace);
        if (mSelectedCategoryPlaceCountry != null && !TextUtils.isEmpty(mSelectedCategoryPlaceCountry.getCountry_name())) {
            mTvPlace.setText(mSelectedCategoryPlaceCountry.getCountry_name());
        }

        findViewById(R.id.mBtnAdd).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // A filter counts as unset when it is null or holds its empty value: type id 0,
                // empty times, empty city, or country id "0". For example, with only a date whose
                // times is non-empty, the second clause is false, so the whole AND is false and
                // addRemind runs.
                if ((mSelectedCategoryType == null || mSelectedCategoryType.getId() == 0)//
                        && (mSelectedCategoryDate == null || TextUtils.isEmpty(mSelectedCategoryDate.getTimes()))//
                        && (mSelectedCategoryOriginPlace == null || TextUtils.isEmpty(mSelectedCategoryOriginPlace.getCity()))//
                        && (mSelectedCategoryPlaceCountry == null || "0".equals(mSelectedCategoryPlaceCountry.getCountry_id()))) {
                    showToast("您必须设置其中任何一项");
                    return;
                }
                addRemind();
            }
        });
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // GET parameters for the category-list URL, merged with the shared category parameters;
        // the response is parsed into DealFilterCategory.
        HttpTaskParams categoryParams = DealHtpUtil.getBaseGetParams(DealHtpUtil.URL_DEAL_GET_CATEGORY_LIST);
        categoryParams.getParams().putAll(DealListParamsHelper.getCategoryParams());
        return new HttpFrameParams(categoryParams, DealFilterCategory.class);
    }

    @Override
    protected boolean invalidateContent(DealFilterCategory result) {
        mCategoryResponse = result;
        // Any exception while walking the POI data is swallowed, so the cache may be partly
        // filled, and the success result still depends only on the non-null check below.
        try {
            for (DealFilterCategory.PoiEntity poi : mCategoryResponse.getPoi()) {
                // Entries with continent id -1 are skipped, and inside the others any country
                // whose name contains "全部" is dropped.
                if (poi.getContinent_id() != -1) {
                    for (DealFilterCategory.PoiEntity.CountryEntity country : poi.getCountry()) {
                        if (!country.getCountry_name().contains("全部")) {
                            // Appended without clearing, so the cache holds whatever every call to
                            // invalidateContent added.
                            mCategoryPlaceCountryListCache.add(country);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // True only when the response was parsed into a non-null object.
        return result != null;
    }

    private void addRemind() {
        // Keys type, times, dpt and country_id are added only for non-null selections; a selection
        // holding its empty value (say id 0) is still sent if it is non-null.
        HashMap<String, String> params = new HashMap<String, String>();
        if (mSelectedCategoryType != null) {
            params.put("type", String.valueOf(mSelectedCategoryType.getId()));
        }
        if (mSelectedCategoryDate != null) {
            params.put("times", mSelectedCategoryDate.getTimes());
        }
        if (mSelectedCategoryOriginPlace != null) {
            params.put("dpt", mSelectedCategoryOriginPlace.getCity());
        }
        if (mSelectedCategoryPlaceCountry != null) {
            params.put("country_id", mSelectedCategoryPlaceCountry.getCountry_id());
        }
        executeHttpTask(HT_WHAT_SUBSCRIBE_ADD, DealHtpUtil.getSubscribeAdd(params), new QyerJsonListener<Object>(Object.class) {

            @Override
            public void onTaskPre() {
                showToast(R.string.adding);
            }

            @Override
            public QyerResponse<Object> onTaskResponse(String jsonText) {
                // The server replies in the common result envelope, so parsing goes through the
                // shared parser, not the Object.class default.
                return CommonResultJsonUtil.parseCommonResultResponse(jsonText);
            }

            @Override
            public void onTaskResult(Object result) {
                onSubscribeAddSuccess();
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                // A blank server message falls back to the generic add-failed string.
                if (TextUtil.isEmptyTrim(msg)) {
                    showToast(R.string.toast_deal_remind_add_failed);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void onSubscribeAddSuccess() {
        showToast(R.string.toast_deal_remind_add_success);
        // RESULT_OK tells the caller, such as DealRemindFragment, that an alert was added so it
        // can reload.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector leaves the previous choice and its label unchanged.
        if (resultCode == RESULT_OK) {
            // Every case reads the same EXTRA_SELECTED_CATEGORY key, and the request code alone
            // decides which entity type it is cast to.
            switch (requestCode) {
                case REQ_SELECT_TYPE:
                    mSelectedCategoryType = (DealFilterCategory.TypeEntity) data.getSerializableExtra(EXTRA_SELECTED_CATEGORY.name());
                    mTvCategory.setText(mSelectedCategoryType.getCatename());
                    break;
                case REQ_SELECT_DATE:
                    mSelectedCategoryDate = (DealFilterCategory.TimesDrangeEntity) data.getSerializableExtra(EXTRA_SELECTED_CATEGORY.name());
                    mTvDate.setText(mSelectedCategoryDate.getDescription());
                    break;
                case REQ_SELECT_PLACE_FROM:
                    mSelectedCategoryOriginPlace = (DealFilterCategory.DepartureEntity) data.getSerializableExtra(EXTRA_SELECTED_CATEGORY.name());
                    mTvPlaceFrom.setText(mSelectedCategoryOriginPlace.getCity_des());
                    break;
                case REQ_SELECT_PLACE:
                    mSelectedCategoryPlaceCountry = (DealFilterCategory.PoiEntity.CountryEntity) data.getSerializableExtra(EXTRA_SELECTED_CATEGORY.name());
                    mTvPlace.setText(mSelectedCategoryPlaceCountry.getCountry_name());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Plain launch with no preset filters, and the caller gets no result back.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DealRemindAddActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Returns the Intent without starting it, so a caller can launch it with
     * startActivityForResult.
     */
    public static Intent newInstance(Activity activity) {
        return new Intent(activity, DealRemindAddActivity.class);
    }

    /**
     * Launches with preset filters stored under the enum-name keys that initData reads; any
     * argument may be null, which leaves that filter unset.
     */
    public static void startDealRemindActivityForResult(Activity activity, DealDestination.DealCountry country, DealFilterCategory.TypeEntity type,
            DealFilterCategory.TimesDrangeEntity times, DealFilterCategory.DepartureEntity departure, int requestCode) {
        Intent intent = new Intent(activity, DealRemindAddActivity.class);
        intent.putExtra(SELECT_TYPE_CATEGORY_PLACE_FROM.name(), departure);
        intent.putExtra(SELECT_TYPE_CATEGORY_COUNTRY.name(), country);
        intent.putExtra(SELECT_TYPE_CATEGORY_TYPE.name(), type);
        intent.putExtra(SELECT_TYPE_CATEGORY_DATE.name(), times);

        activity.startActivityForResult(intent, requestCode);
    }


}
