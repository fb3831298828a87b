/*
 * Builds the list requests for the together pages, turns their responses into one list of
 * UgcDetail entries, and keeps the filter widget and the filter conditions in step with each page.
 * While a together id is set, the request for the start page fetches the detail and the first list
 * page together, and getListInvalidateContent puts that detail at the head of the list; other
 * pages, or any page after clearTogetherId, use the plain list request. Filter data from each
 * response is handed to UgcTogetherFilterWidget, and first-page plain list results may show a
 * result-count header on the activity's adapter that removes itself after 1.5 seconds.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.SpannableUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.TogetherDetailFetchBean;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.post.TogetherFilters;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcTogetherResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * biu详情页/列表页的通用处理，负责筛选条件的组织和请求的构建
 */
public class TogetherPageCommander {
    private FrescoImageView mIvEmoji;
    private TextView mTvNotice;
    private View mHeaderView;
    /**
     * The page index at which, with a together id set, the combined detail-and-list request is
     * used.
     */
    private final int START_PAGE_INDEX;
    private String mTogetherId;
    private BaseUgcDetailListActivity mActivity;
    private UgcTogetherFilterWidget mTogetherFilterWidget;
    /**
     * Handed to the filter widget and to observers added through registerConditionChangedObserver;
     * never null after construction.
     */
    private TogetherFilterConditions mFilterConditions;

    public TogetherPageCommander(BaseUgcDetailListActivity activity, String togetherId, TogetherFilterConditions filterConditions, int startPageIndex) {
        this.mActivity = activity;
        START_PAGE_INDEX = startPageIndex;
        mTogetherFilterWidget = new UgcTogetherFilterWidget(mActivity);
        mTogetherId = togetherId;
        mFilterConditions = filterConditions;
        if (null == mFilterConditions) {
            mFilterConditions = new TogetherFilterConditions();
            // 有togetherId时清空热门地点筛选
            if (TextUtil.isNotEmpty(mTogetherId)) {
                mFilterConditions.setHot_place_id(null);
            }
        }
        mTogetherFilterWidget.setFilterConditions(mFilterConditions);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mTogetherFilterWidget.onActivityResult(requestCode, resultCode, data);
    }

    public void registerConditionChangedObserver(TogetherFilterConditions.TogetherFilterObserver observer) {
        mFilterConditions.registerObserver(observer);
    }

    public View getFilterBarContentView() {
        return mTogetherFilterWidget.getContentView();
    }

    public boolean onBackPressed() {
        // True when the filter widget consumed the back press, so the caller should not handle it
        // further.
        if (mTogetherFilterWidget.onBackPress()) {
            return true;
        }
        return false;
    }

    public ObjectRequest<Object> getRequest(int pageIndex, int loadingPageCount) {
        // Both conditions must hold for the combined fetch; a later page with the same id still
        // goes to the plain list endpoint.
        if (TextUtil.isNotEmpty(mTogetherId) && pageIndex == START_PAGE_INDEX) {
            return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, TogetherDetailFetchBean.class, UgcHttpUtil.fetchTogetherDetailList("qyer/fugc/post/detail:togetherDetail,qyer/fugc/post/gettogetherlist:togetherResult", mTogetherId, mFilterConditions, pageIndex, loadingPageCount));
        } else {
            return QyerReqFactory.newGet(HttpApi.GET_TOGETHER_LIST, UgcTogetherResult.class, UgcHttpUtil.getTogetherList(mTogetherId, mFilterConditions, pageIndex, loadingPageCount));
        }
    }

    /**
     * Returns null for any response type other than the two handled here.
     */
    public List<UgcDetail> getListInvalidateContent(Object object) {
        List<UgcDetail> dataList = null;
        if (object instanceof TogetherDetailFetchBean) {
            TogetherDetailFetchBean dataObject = (TogetherDetailFetchBean) object;
            UgcDetail detailData = dataObject.getTogetherDetail();
            UgcTogetherResult listResult = dataObject.getTogetherResult();
            if (null != listResult) {
                dataList = listResult.getBiulist();
                // isFirstPage is taken from the activity's current page index being 1.
                setFilterWidgetDataSource(listResult.getFilters(), mActivity.getTempPageIndex() == 1, listResult.isResearch());
            }
            // An empty list is created even when the list part is missing, so the detail can still
            // be inserted.
            if (CollectionUtil.isEmpty(dataList)) {
                dataList = new ArrayList<>();
            }
            if (detailData != null) {
                UmengAgent.onEvent(mActivity, "content");
                QyerAgent.onQyEvent("content", new QyerAgent.QyEvent("postid", detailData.getId()), new QyerAgent.QyEvent("pos", Integer.valueOf(0)), new QyerAgent.QyEvent("reco_id", detailData.getReco_id()));
                // Inserted at index 0 so the detail leads the list, matching the pos 0 reported in
                // the event above.
                dataList.add(0, detailData);
            }
        } else if (object instanceof UgcTogetherResult) {
            UgcTogetherResult listResult = (UgcTogetherResult) object;
            dataList = listResult.getBiulist();
            // The count notice only appears on the first page and only when the result is not
            // flagged as research.
            if (!listResult.isResearch() && mActivity.getTempPageIndex() == 1) {
                showNoticeHeader(listResult.getFilterrescount());
            }
            setFilterWidgetDataSource(listResult.getFilters(), mActivity.getTempPageIndex() == 1, listResult.isResearch());
        }
        return dataList;
    }

    /**
     * 为筛选view提供数据源
     *
     * @param isFirstPage
     */
    private void setFilterWidgetDataSource(TogetherFilters filters, boolean isFirstPage, boolean isResearch) {
        mTogetherFilterWidget.setTogetherFilters(filters, isFirstPage, isResearch);
    }

    /**
     * @param filterRescount
     * @Dest 显示搜索后推荐结果数量提示
     */
    private void showNoticeHeader(int filterRescount) {
        // Example: 7 shows nothing, 57 shows "57", and 1200 is capped to "999+".
        if (filterRescount < 10) {
            return;
        }
        String rescountStr;
        if (filterRescount > 999) {
            rescountStr = "999+";
        } else {
            rescountStr = String.valueOf(filterRescount);
        }
        // The header view is inflated once and reused on later calls; only its text and image are
        // reset.
        if (null == mHeaderView) {
            mHeaderView = ViewUtil.inflateLayout(mActivity, R.layout.view_together_filter_result_header);
            mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mTvNotice = (TextView) mHeaderView.findViewById(R.id.tvResultNotice);
            mIvEmoji = (FrescoImageView) mHeaderView.findViewById(R.id.ivEmoji);
        }
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append("已为你推荐");
        spanString.append(SpannableUtil.getSpannableTextByDp(rescountStr, 16, Color.parseColor("#FFFF168F"), true));
        spanString.append("个Biu伴");
        mTvNotice.setText(spanString);
        mIvEmoji.setImageURI(R.drawable.ic_together_search_emoji);
        // Any existing headers are removed first so the adapter holds only this notice at position
        // 0.
        if (mActivity.getAdapter().getHeaderLayoutCount() > 0) {
            mActivity.getAdapter().removeAllHeaderView();
        }
        mActivity.getAdapter().addHeaderView((mHeaderView), 0);
        // After 1.5 seconds on the main thread all headers are removed again, so the notice is
        // temporary; errors from the timer are only logged in debug builds.
        Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override public void call(Long aLong) {
                if (mActivity.getAdapter().getHeaderLayoutCount() > 0) {
                    mActivity.getAdapter().removeAllHeaderView();
                }
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
                if (LogMgr.isDebug()) {
                    LogMgr.e(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 清除togetherId标志
     */
    public void clearTogetherId() {
        // After this, getRequest always uses the plain list request, even for the start page.
        mTogetherId = "";
    }
}
