/*
 * Shows a list of type labels for a selection dialog. The row whose text equals the stored
 * selected string is marked with an image, and the divider under the last row is hidden. The
 * selection is only read at bind time, so after setSelectedItem the list must be redrawn to show
 * the change.
 */
package com.torbelio.android.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.order.R;

import java.util.List;

/**
 * Description：选择类型->adapter
 */

public class SelectTypeDialogAdapter extends ExLvAdapter<SelectTypeDialogAdapter.MyHolder, String> {

    private String mSelectedItem;

    public void setSelectedItem(String selectedItem) {
        mSelectedItem = selectedItem;
    }

    public SelectTypeDialogAdapter(List<String> data, String selectItem) {
        super(data);
        mSelectedItem = selectItem;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflateLayout(parent, R.layout.qyorder_dialog_select_type));
    }

    class MyHolder extends ExLvViewHolder<String> {

        private TextView mType;
        private ImageView mSelectedImage;
        private View mBottomLine;

        public MyHolder(View itemView) {
            super(itemView);
            mType = (TextView) itemView.findViewById(R.id.tvDialog);
            mSelectedImage = (ImageView) itemView.findViewById(R.id.vEmptyBottom);
            mBottomLine = itemView.findViewById(R.id.vBottomLine);
        }

        @Override
        public void invalidateItemView(int position, String item) {
            // The mark is hidden first because holders are reused, then shown only for an exact,
            // case-sensitive match with a non-empty selection; a null or empty selection marks
            // nothing.
            ViewUtil.goneView(mSelectedImage);
            mType.setText(item);
            if (TextUtil.isNotEmpty(mSelectedItem) && mSelectedItem.equals(item)) {
                ViewUtil.showView(mSelectedImage);
            }
            //最后一条隐藏底线
            if (position == getCount() - 1) {
                ViewUtil.goneView(mBottomLine);
            } else {
                ViewUtil.showView(mBottomLine);
            }
        }
    }


}
