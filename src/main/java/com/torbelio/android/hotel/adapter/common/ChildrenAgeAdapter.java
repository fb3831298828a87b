/*
 * Binds a list of travellers to child-age rows, using one row layout for every entry. The view
 * type is fixed at 0 and a single inner provider fills each row with the child's ordinal label and
 * age text.
 */
package com.torbelio.android.hotel.adapter.common;

import com.rentalor.util.NumberUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.user.TravellerBean;

import java.util.Arrays;
import java.util.List;

public class ChildrenAgeAdapter extends BaseMultipleRvAdapter<TravellerBean, BaseViewHolder> {
    public ChildrenAgeAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(TravellerBean product) {
        // All entries share view type 0, which matches the one provider's viewType(), so no
        // per-item dispatch is needed.
        return 0;
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        return Arrays.asList(new BaseItemProvider[]{new ChildrenAgeProvider()});

    }

    public class ChildrenAgeProvider extends BaseItemProvider<TravellerBean, BaseViewHolder> {
        @Override
        public int layout() {
            return R.layout.item_child_age;
        }


        @Override
        public int viewType() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder helper, TravellerBean data, int position) {
            // The ordinal is 1-based, so position 0 renders as the first child.
            helper.setText(R.id.des, "第" +  NumberUtil.int2ChineseNum(position+1)+"位儿童");
            // An age string of exactly "0" is shown as under one year, and any other value gets
            // the year suffix (e.g. "5" becomes "5岁"). getAge() must not return null here.
            helper.setText(R.id.age, data.getAge().equals("0")?"<1岁":String.format("%s岁",data.getAge()));



        }
    }
}
