/*
 * Lists type strings for a selection dialog. The row whose text equals the preselected value gets
 * a check image, and the last row has no divider. Each bind first hides the check, so recycled
 * views do not keep it from another row.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

import java.util.List;

public class SelectTypeDialogAdapter extends ExAdapter<String> {
    /**
     * Text of the preselected type; each row's string is compared to it with equals.
     */
    private String mselectedItem;
    public SelectTypeDialogAdapter( List<String> list, String seletedItem) {
        super(list);
        mselectedItem = seletedItem;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new MyHolder();
    }

    private class MyHolder extends ExViewHolderBase {

        private TextView mType;
        private ImageView mSelectedImage;
        private View mBottomLine;
        
        @Override
        public int getConvertViewRid() {
            return R.layout.dialog_deal_order_select_type;
        }

        @Override
        public void initConvertView(View convertView) {
            mType = (TextView) convertView.findViewById(R.id.tvDialog);
            mSelectedImage = (ImageView) convertView.findViewById(R.id.vEmptyBottom);
            mBottomLine = convertView.findViewById(R.id.vBottomLine);
        }

        @Override
        public void invalidateConvertView() {
            // 首先隐藏掉对号标示
            ViewUtil.goneView(mSelectedImage);
            // The check mark was hidden just above, so a recycled view that showed it for another
            // row starts clear.
            String type = getData().get(mPosition);
            mType.setText(type);
            // 若相等则显示
            if(!TextUtil.isEmpty(mselectedItem)){
                // The mark shows only when a selected value is set and equals this row's text;
                // duplicate strings in the list would all get it.
                if(getData().get(mPosition).equals(mselectedItem)){
                    ViewUtil.showView(mSelectedImage);
                }
            }
            // 若为最后一个则隐藏分割线
            if(mPosition==getCount()-1){
                // Only the last row drops the divider; every other row shows it again, since a
                // recycled view may have had it hidden.
                ViewUtil.goneView(mBottomLine);
            }
            else{
                
                ViewUtil.showView(mBottomLine);
            }
        }

    }
}
