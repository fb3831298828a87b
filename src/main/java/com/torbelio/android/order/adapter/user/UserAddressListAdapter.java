/*
 * Shows the user's postal addresses as rows with the address text and an edit label. Select mode,
 * fixed at construction, only decides whether the check icon is visible; the row tap, the edit tap
 * and the row long-press are bound in both modes.
 */
package com.torbelio.android.order.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.user.UserPostAddressInfo;
import com.torbelio.order.R;

public class UserAddressListAdapter extends ExRvAdapter<UserAddressListAdapter.TravellerViewHolder, UserPostAddressInfo> {

    private boolean mIsSelectMode = false;//是否是选择模式

    public UserAddressListAdapter(boolean isSelectMode) {
        mIsSelectMode = isSelectMode;
    }

    @Override
    public TravellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TravellerViewHolder(inflateLayout(parent, R.layout.qyorder_item_user_address_list));
    }

    class TravellerViewHolder extends ExRvViewHolder<UserPostAddressInfo> {
        private ImageView mIvSelect;
        private TextView mTvName;
        private TextView mTvEdit;
        private FrameLayout mFlItem;

        public TravellerViewHolder(View convertView) {
            super(convertView);
            mIvSelect = (ImageView) findViewById(R.id.ivSelectAddress);
            mTvName = (TextView) findViewById(R.id.tvAddress);
            mTvEdit = (TextView) findViewById(R.id.tvEdit);
            mFlItem = (FrameLayout) findViewById(R.id.flItem);
            // Unlike the traveller list, the row click listener is bound below regardless of mode.
            if (mIsSelectMode) {
                ViewUtil.showView(mIvSelect);
            } else {
                ViewUtil.goneView(mIvSelect);
            }
            bindOnClickListener(this, mTvEdit);
            bindOnClickListener(this, mFlItem);
            bindOnLongClickListener(this, mFlItem);
        }

        @Override
        public void invalidateItemView(int position, UserPostAddressInfo item) {
            mTvName.setText(item.getAddress());

            // The icon image is set from the selection flag on every bind, in either mode; outside
            // select mode the view stays gone, so the change is not seen.
            if (item.isSelected()) {
                mIvSelect.setImageResource(R.drawable.qyorder_ic_be_checked_green);
            } else {
                mIvSelect.setImageResource(R.drawable.qyorder_ic_not_checked_gray_circle);
            }
        }
    }

}
