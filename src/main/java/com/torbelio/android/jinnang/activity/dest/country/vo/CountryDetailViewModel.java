/*
 * Loads a country page and publishes it as LiveData. launchData emits a loading state and fetches
 * a CountryDetailFetchBean through CountryDetailService. On success the bean becomes an
 * ICountryDetailModel whose feed list is assembled section by section; on failure an error state
 * is published. The last built model is kept in mModel, which both the list builder and onCleared
 * read, and observers get the states through getLiveData.
 */
package com.torbelio.android.jinnang.activity.dest.country.vo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixletro.http.JoyError;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.country.api.CountryDetailService;
import com.torbelio.android.jinnang.bean.dest.CommonDividerEntity;
import com.torbelio.android.jinnang.bean.dest.CountryDetailFetchBean;
import com.torbelio.android.jinnang.bean.dest.DestDealModelData;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.bean.dest.city.DestDetailThreadData;
import com.torbelio.android.jinnang.bean.dest.country.CountryDestinationData;
import com.torbelio.android.jinnang.bean.dest.country.DestAskListData;
import com.torbelio.android.jinnang.bean.dest.country.DestDetailGuideInfoData;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.main.dest.MainDestAdData;
import com.torbelio.android.jinnang.guidearc.vo.Response;
import com.torbelio.android.jinnang.utils.ResourcesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CountryDetailViewModel extends ViewModel {

    private ICountryDetailModel mModel;
    /**
     * Single stream of loading, success and error states. It is always written with setValue, so
     * each update has to happen on the main thread.
     */
    private MutableLiveData<Response<ICountryDetailModel>> mLiveData = new MutableLiveData<>();
    private CountryDetailService mHttpService = new CountryDetailService();

    /**
     * An empty countryId returns at once without publishing anything, not even the loading state.
     */
    public void launchData(String countryId, String countryTagId) {
        if (TextUtil.isEmpty(countryId)) {
            return;
        }
        mLiveData.setValue(Response.loading(null));

        // A non-empty tag id selects the two-argument fetch; otherwise only the country id is
        // sent.
        Observable<CountryDetailFetchBean> countryDetailFetch = TextUtil.isNotEmpty(countryTagId) ?
                mHttpService.launchCountryDetailFetch(countryId, countryTagId) :
                mHttpService.launchCountryDetailFetch(countryId);

        // Both callbacks end in setValue, so this observable has to deliver its result on the main
        // thread.
        countryDetailFetch//
                .subscribe(new Action1<CountryDetailFetchBean>() {
                    @Override
                    public void call(CountryDetailFetchBean mFetchBean) {
                        onResponse(mFetchBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                });
    }

    private void onResponse(CountryDetailFetchBean mFetchBean) {
        mLiveData.setValue(Response.success(createModel(mFetchBean)));
    }

    private void onError(Throwable throwable) {
        // A JoyError supplies its own status code and message. Any other throwable is published
        // with the fixed code -666666 and an empty message, and the original throwable stays
        // attached.
        if (throwable instanceof JoyError) {
            mLiveData.setValue(Response.error(((JoyError) throwable).getStatusCode(), throwable.getMessage(), throwable));
        } else {
            mLiveData.setValue(Response.error(-666666, "", throwable));
        }
    }

    /**
     * The bean is stored before combineRvList runs because that method reads the country id and
     * name back through mModel; reversing the order would give the guide and deal sections empty
     * ids. The final-response flag is read from the service at the moment this response is
     * handled.
     */
    private ICountryDetailModel createModel(CountryDetailFetchBean mFetchBean) {
        //国家详情，格式化ListData数据
        mModel = new CountryDetailModel();
        ((CountryDetailModel) mModel).setDetail(mFetchBean.getDetail());
        ((CountryDetailModel) mModel).setRvList(combineRvList(mFetchBean));
        ((CountryDetailModel) mModel).setFinalResponse(mHttpService.isFinalResponse());
        return mModel;
    }

    /**
     * Builds the feed in a fixed order: hot-city destinations, ad floor, guide list, deals,
     * popular trip notes, then Q&A. Each section is added only when its data is present and
     * non-empty, and the destination, guide and notes sections are each followed by a divider, so
     * an empty response yields an empty list.
     */
    private List<IMainPostItem> combineRvList(CountryDetailFetchBean bean) {
        // These come from the model, so both are empty strings when the response had no detail
        // bean.
        final String mDestId = mModel.getCountryId();
        final String mDestName = mModel.getCountryName();
        List<IMainPostItem> mRvList = new ArrayList<>();

        if (bean.getDetail() != null && CollectionUtil.isNotEmpty(bean.getDetail().getHot_city())) {
            CountryDestinationData mCountryDestinationData = new CountryDestinationData();
            mCountryDestinationData.setCountryDetail(bean.getDetail());
            mRvList.add(mCountryDestinationData);
            //分隔
            mRvList.add(new CommonDividerEntity(32)//
                            .color(R.color.qa_home_bg_color)//
                            .height(DensityUtil.dip2px(19))//
            );
        }

        //目的地广告楼层
        if (bean.getPlace_ad() != null && CollectionUtil.isNotEmpty(bean.getPlace_ad().getItems())) {
            MainDestAdData mDestAdData = new MainDestAdData(13);
            mDestAdData.setPlace_ad(bean.getPlace_ad());
            mRvList.add(mDestAdData);
        }

        if (CollectionUtil.isNotEmpty(bean.getGuide_list())) {
            // With more than five guides, an entry named "全部" is inserted at index 5, and the list
            // is then passed to resizeCollecion with a size of 6. For eight guides the list
            // briefly holds nine, with the new entry sixth. This edits the bean's own guide list
            // in place.
            if (CollectionUtil.size(bean.getGuide_list()) > 5) {
                JnInfoJson jsonAllTab = new JnInfoJson();
                jsonAllTab.setCnname("全部");
                bean.getGuide_list().add(5, jsonAllTab);
                CollectionUtil.resizeCollecion(bean.getGuide_list(), 6);
            }

            DestDetailGuideInfoData mDestDetailGuideInfoData = new DestDetailGuideInfoData();
            mDestDetailGuideInfoData.setDestType(DestDetailGuideInfoData.DEST_TYPE.COUNTRY);
            mDestDetailGuideInfoData.setUmengKey("country_guideclick");
            mDestDetailGuideInfoData.setDestId(mDestId);
            mDestDetailGuideInfoData.setDestName(mDestName);
            mDestDetailGuideInfoData.setGuideList(bean.getGuide_list());
            mRvList.add(mDestDetailGuideInfoData);
            //分隔
            mRvList.add(new CommonDividerEntity(32)//
                            .color(R.color.qa_home_bg_color)//
                            .height(DensityUtil.dip2px(20))//
            );
        }

        //目的地商品楼层
        if (bean.getDeal() != null && CollectionUtil.isNotEmpty(bean.getDeal().getProduct_city_block())) {
            DestDealModelData mDestDealData = new DestDealModelData();
            mDestDealData.setCountryId(mDestId);
            // Deals on the country page carry the country id and an empty city id.
            mDestDealData.setCityId("");
            mDestDealData.setUmengKey("9.36.5_country");
            mDestDealData.setDeal(bean.getDeal());
            mRvList.add(mDestDealData);
        }

        //热门游记
        if (bean.getDetail() != null && bean.getThread() != null && CollectionUtil.isNotEmpty(bean.getThread().getEntry())) {
            //title
            mRvList.add(new CommonTitleEntity(20)//
                            .title(ResourcesUtil.getString(R.string.best_trip))//
                            .showMore(true)//
                            .titleSize(14)//
                            .moreText(ResourcesUtil.getString(R.string.see_more))//
                            .moreTextColor(ResourcesUtil.getColor(R.color.green))//
                            .moreIcon(R.drawable.ic_arrow_green_right)//
                            .bottomPadding(DensityUtil.dip2px(12))//
                            .objects(bean.getDetail().getCnname())//
                            .parentIType(17)//
            );
            // rv item
            DestDetailThreadData mDestDetailThreadData = new DestDetailThreadData();
            // The detail null check in this section's condition covers both this line and the
            // title above, since both read getCnname from the detail bean.
            mDestDetailThreadData.setDestName(bean.getDetail().getCnname());
            mDestDetailThreadData.setUmengKey("Country_notes");
            mDestDetailThreadData.setList(bean.getThread().getEntry());
            mRvList.add(mDestDetailThreadData);
            //分隔
            mRvList.add(new CommonDividerEntity(32)//
                            .color(R.color.qa_home_bg_color)//
                            .height(DensityUtil.dip2px(15))//
            );
        }

        //目的地问答
        if (bean.getAsk_list() != null && CollectionUtil.isNotEmpty(bean.getAsk_list().getList())) {
            DestAskListData mDestAskListData = new DestAskListData();
            mDestAskListData.setAsk_list(bean.getAsk_list());
            mRvList.add(mDestAskListData);
        }

        return mRvList;
    }


    public MutableLiveData<Response<ICountryDetailModel>> getLiveData() {
        return mLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The pending fetch is cancelled by the country id of the last built model. If no response
        // has been turned into a model yet, nothing is cancelled.
        if (mModel != null) {
            mHttpService.cancelCountryDetailFetchRequest(mModel.getCountryId());
        }
    }
}
