/*
 * Publishes the list filter parameters through LiveData so observers see each change.
 * getListFilter returns the stored helper, or a fresh one when none is set. Each mutator sets a
 * refresh state on that helper and then republishes it with setValue.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.jinnang.bean.deal.ProductList;

public class DealListFilterViewModel extends ViewModel {

    public MutableLiveData<DealListFilterParamsHelper> listFilter = new MutableLiveData<>();
    public MutableLiveData<ProductList.FiltersBean.IntentionBean> intention = new MutableLiveData<>();


    public DealListFilterViewModel() {
    }


    public DealListFilterParamsHelper getListFilter() {
        // A fresh helper is not stored until a mutator publishes it, so two reads made before any
        // update return separate empty instances.
        if (listFilter.getValue() == null) {
            return new DealListFilterParamsHelper();
        }
        return listFilter.getValue();

    }

    public void notifyDataSetChange(DealListFilterParamsHelper.STATE state) {
        DealListFilterParamsHelper value = getListFilter();
        value.setRefreshFilter(state);
        // LiveData.setValue must run on the main thread, so these mutators have to be called from
        // the UI thread.
        listFilter.setValue(value);
    }


    public void setKeyword(String keyword) {
        DealListFilterParamsHelper value = getListFilter();
        value.setRefreshFilter(DealListFilterParamsHelper.STATE.REFRESH_FIRST);
        value.setKeyword(keyword);
        listFilter.setValue(value);

    }

}
