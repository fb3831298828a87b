/*
 * Lists travellers in swipe rows that show names and the identity type with a masked number. The
 * list comes from setData and edit mode from setEdit; fillValues reads both on every bind. In edit
 * mode it enables swipes and shows the delete icon. Outside edit mode it closes the row and
 * disables swiping. The modify and delete actions report through the item-click callback.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.swipe.SwipeLayout;
import com.torbelio.android.jinnang.view.swipe.adapter.BaseSwipeAdapter;

import java.util.List;

public class TravelSwipAdapter extends BaseSwipeAdapter {

    private Context mContext;
    private List<TravellerBean> mData;
    /**
     * Read only when a row is bound, so a change shows up on each row at its next bind.
     */
    private boolean isEdit;

    public TravelSwipAdapter(Context ctx) {
        super();
        mContext = ctx;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_traveler, null);
        final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        // Tapping the delete icon only opens the swipe row. The separate delete view, wired in
        // fillValues, reports the deletion.
        view.findViewById(R.id.delete_icon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                swipeLayout.open();
            }
        });
        return view;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
        ImageView modifyIcon = (ImageView) convertView.findViewById(R.id.modefy_icon);
        QaTextView name = (QaTextView) convertView.findViewById(R.id.contact_name);
        QaTextView identityNum = (QaTextView) convertView.findViewById(R.id.identity_num);
        // Modify and delete go to the same item-click callback, so the listener tells them apart
        // by the clicked view.
        modifyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                callbackOnItemViewClickListener(position, arg0);
            }
        });
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // Outside edit mode the row is closed first, so a row left open from an earlier bind or
        // from edit mode is reset.
        if (isEdit) {
            swipeLayout.setLeftSwipeEnabled(true);
            swipeLayout.setRightSwipeEnabled(true);
        } else {
            swipeLayout.close();
            swipeLayout.setLeftSwipeEnabled(false);
            swipeLayout.setRightSwipeEnabled(false);
        }
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The callback runs first, and the row then closes regardless of what the listener
                // did.
                callbackOnItemViewClickListener(position, arg0);
                swipeLayout.close();
            }
        });
        if (isEdit) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.GONE);
        }

        if (getItem(position) != null) {
            // The name is firstname plus lastname, a space, then firstname_en/lastname_en. Null
            // parts appear as the text "null" through string concatenation.
            name.setText(getItem(position).getFirstname() + getItem(position).getLastname() + " " +
                    getItem(position).getFirstname_en() + "/" + getItem(position).getLastname_en());

            String identity_num = getItem(position).getIdentity_num();
            // Keeps the first and last characters and puts getStarNum(length - 1) between them. An
            // 8-character number becomes its first character, getStarNum(7), then its last
            // character. Null or one-character values are shown unchanged.
            if (TextUtil.filterNull(identity_num) != null && identity_num.length() > 1) {
                identity_num = identity_num.substring(0, 1) + DealCommonUtil.getStarNum(identity_num.length() - 1) + identity_num
                        .substring(identity_num.length() - 1, identity_num.length());
            }
            identityNum.setText(DealCommonUtil.getIdentityType(getItem(position).getIdentity_type()) + "  " + identity_num);
        }
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }

    public void setData(List<TravellerBean> data) {
        this.mData = data;
    }

    public List<TravellerBean> getmData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public TravellerBean getItem(int i) {
        return mData != null ? mData.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when the list shifts.
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }
}
