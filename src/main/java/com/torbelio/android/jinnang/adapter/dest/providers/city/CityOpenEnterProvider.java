/*
 * Binds a city-home entry whose index list holds up to four links, each shown as a title with a
 * picture. Two groups share the view: one with slots 5 and 6 for lists of one or two entries, and
 * one with slots 1 to 4 for three or four. convert picks the group by list size and hides the
 * other, then fills the slots in list order. Every branch that fills slots also sets each slot's
 * visibility, because a recycled view may still show slots from an earlier item.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityOpenEnterProvider extends BaseItemProvider<CityHomeBean.Feiyan, BaseViewHolder> {

    @Override
    public int viewType() {
        return 49;
    }

    @Override
    public int layout() {
        return R.layout.view_dest_city_open_status;
    }

    @Override
    public void convert(BaseViewHolder helper, CityHomeBean.Feiyan item, int position) {
        // A list of size 0 also takes this branch: it shows the two-slot group but fills no slot.
        if (CollectionUtil.size(item.getData().getIndex()) <= 2) {
            // setGone(id, true) shows the view, so this shows the two-slot group and hides the
            // four-slot group.
            helper.setGone(R.id.flexboxLayout, false);
            helper.setGone(R.id.flexboxLayout2, true);
            if (CollectionUtil.size(item.getData().getIndex()) == 2) {
                helper.setVisible(R.id.l5, true);
                helper.setVisible(R.id.l6, true);
                helper.setText(R.id.tv5, item.getData().getIndex().get(0).getTitle());
                helper.setText(R.id.tv6, item.getData().getIndex().get(1).getTitle());
                FrescoImageView f1 = helper.getView(R.id.iv5);
                FrescoImageView f2 = helper.getView(R.id.iv6);
                f1.setImageURI(item.getData().getIndex().get(0).getPic());
                f2.setImageURI(item.getData().getIndex().get(1).getPic());
            } else if (CollectionUtil.size(item.getData().getIndex()) == 1) {
                helper.setVisible(R.id.l5, true);
                helper.setVisible(R.id.l6, false);
                helper.setText(R.id.tv5, item.getData().getIndex().get(0).getTitle());
                FrescoImageView f1 = helper.getView(R.id.iv5);
                f1.setImageURI(item.getData().getIndex().get(0).getPic());
            }
        } else {
            // Sizes above 2 use the four-slot group; a size of 5 or more matches neither branch
            // below and leaves the slots as they were.
            helper.setVisible(R.id.flexboxLayout2, false);
            helper.setVisible(R.id.flexboxLayout, true);
            // Three entries fill slots 1 to 3 in list order and hide slot 4; for example, a list
            // [a, b, c] puts a in tv1/iv1 and c in tv3/iv3.
            if (CollectionUtil.size(item.getData().getIndex()) == 3) {
                helper.setVisible(R.id.l1, true);
                helper.setVisible(R.id.l2, true);
                helper.setVisible(R.id.l3, true);
                helper.setVisible(R.id.l4, false);
                helper.setText(R.id.tv1, item.getData().getIndex().get(0).getTitle());
                helper.setText(R.id.tv2, item.getData().getIndex().get(1).getTitle());
                helper.setText(R.id.tv3, item.getData().getIndex().get(2).getTitle());
                FrescoImageView f1 = helper.getView(R.id.iv1);
                FrescoImageView f2 = helper.getView(R.id.iv2);
                FrescoImageView f3 = helper.getView(R.id.iv3);
                f1.setImageURI(item.getData().getIndex().get(0).getPic());
                f2.setImageURI(item.getData().getIndex().get(1).getPic());
                f3.setImageURI(item.getData().getIndex().get(2).getPic());
            } else if (CollectionUtil.size(item.getData().getIndex()) == 4) {
                helper.setVisible(R.id.l1, true);
                helper.setVisible(R.id.l2, true);
                helper.setVisible(R.id.l3, true);
                helper.setVisible(R.id.l4, true);
                helper.setText(R.id.tv1, item.getData().getIndex().get(0).getTitle());
                helper.setText(R.id.tv2, item.getData().getIndex().get(1).getTitle());
                helper.setText(R.id.tv3, item.getData().getIndex().get(2).getTitle());
                helper.setText(R.id.tv4, item.getData().getIndex().get(3).getTitle());

                FrescoImageView f1 = helper.getView(R.id.iv1);
                FrescoImageView f2 = helper.getView(R.id.iv2);
                FrescoImageView f3 = helper.getView(R.id.iv3);
                FrescoImageView f4 = helper.getView(R.id.iv4);
                f1.setImageURI(item.getData().getIndex().get(0).getPic());
                f2.setImageURI(item.getData().getIndex().get(1).getPic());
                f3.setImageURI(item.getData().getIndex().get(2).getPic());
                f4.setImageURI(item.getData().getIndex().get(3).getPic());
            }
        }

    }
}
