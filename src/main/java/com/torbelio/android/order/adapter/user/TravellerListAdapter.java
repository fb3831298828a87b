/*
 * Shows the user's travellers as rows with English name and passport number, in either a plain
 * mode or a select mode fixed at construction. In select mode each row shows a check icon that
 * reflects the traveller's selection flag, and a tap on the row is bound for selecting; in both
 * modes the edit label takes clicks and the row takes long clicks.
 */
package com.torbelio.android.order.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.user.UserTravellerInfo;
import com.torbelio.order.R;

public class TravellerListAdapter extends ExRvAdapter<TravellerListAdapter.TravellerViewHolder, UserTravellerInfo> {

    private boolean mIsSelectMode = false;//是否是选择模式

    public TravellerListAdapter(boolean isSelectMode) {
        mIsSelectMode = isSelectMode;
    }

    @Override
    public TravellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TravellerViewHolder(inflateLayout(parent, R.layout.qyorder_item_traveler_list));
    }

    class TravellerViewHolder extends ExRvViewHolder<UserTravellerInfo> {
        private ImageView mIvSelect;
        private TextView  mTvName;
        private TextView  mTvId;
        private TextView  mTvEdit;
        private FrameLayout mFlItem;

        public TravellerViewHolder(View convertView) {
            super(convertView);
            mIvSelect = (ImageView) findViewById(R.id.ivSelectTraveller);
            mTvName = (TextView) findViewById(R.id.tvName);
            mTvId = (TextView) findViewById(R.id.tvId);
            mTvEdit = (TextView) findViewById(R.id.tvEdit);
            mFlItem = (FrameLayout) findViewById(R.id.flItem);
            // Listeners are bound once per holder here rather than on every bind, and the row
            // click is bound only in select mode.
            if (mIsSelectMode) {
                ViewUtil.showView(mIvSelect);
                bindOnClickListener(this, mFlItem);//点击选择
            } else {
                ViewUtil.goneView(mIvSelect);
            }
            bindOnClickListener(this, mTvEdit);
            bindOnLongClickListener(this, mFlItem);
        }

        @Override
        public void invalidateItemView(int position, UserTravellerInfo item) {
            // Shown as first/last; a null part is printed as the text "null" by string
            // concatenation.
            mTvName.setText(item.getFirstname_en() + "/" + item.getLastname_en());

            final String identityNum = item.getIdentity_num();
            // With no number, only the passport label is shown; e.g. an empty identity number
            // gives "护照".
            if (TextUtil.isNotEmpty(identityNum)) {
                mTvId.setText("护照" + identityNum);
            } else {
                mTvId.setText("护照");
            }
            // The icon is only updated in select mode, as it is gone otherwise.
            if (mIsSelectMode) {
                if (item.isSelected()) {
                    mIvSelect.setImageResource(R.drawable.qyorder_ic_be_checked_green);
                } else {
                    mIvSelect.setImageResource(R.drawable.qyorder_ic_not_checked_gray_circle);
                }
            }

        }
    }

}
