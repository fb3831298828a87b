/*
 * Shows one row per child in a traveller list, labelled by the child's 1-based place in Chinese
 * numerals and by the age in years.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import com.rentalor.util.NumberUtil;
import com.rentalor.utillib.Arrays;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.R;

import java.util.List;

public class ChildrenAgeAdapter extends BaseMultipleRvAdapter<TravellerBean, BaseViewHolder> {


    public ChildrenAgeAdapter() {
        finishInitialize();
    }

    /**
     * Every item maps to view type 0, which matches the single provider's viewType, so each row
     * uses item_child_age.
     */
    @Override
    protected int getItemViewType(TravellerBean travellerBean) {
        return 0;
    }



    @Override
    protected List<BaseItemProvider> getItemProviders() {
        return Arrays.asList(new BaseItemProvider[]{new ChildrenAgeProvider()});
    }


    public class ChildrenAgeProvider extends BaseItemProvider<TravellerBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return 0;
        }

        @Override
        public int layout() {
            return R.layout.item_child_age;
        }

        @Override
        public void convert(BaseViewHolder holder, TravellerBean item, int position) {
            // position + 1 turns the 0-based adapter index into a 1-based ordinal, so the first
            // row is labelled as the first child.
            holder.setText(R.id.des, "第" + NumberUtil.int2ChineseNum(position + 1) + "位儿童");
            // An age string of exactly "0" shows as "<1岁", and any other value, such as "5", shows
            // as "5岁".
            holder.setText(R.id.age, item.getAge().equals("0") ? "<1岁" : String.format("%s岁", item.getAge()));

        }
    }

}
