/*
 * Binds the hotel basic-info row: cover, a collapsible description laid out for the screen width
 * less three 10dp margins, names, an optional selection link and an optional call button. The
 * selection link opens a hotel selection screen for the city. The phone button opens a bottom
 * dialog that lists each number, and tapping a number dismisses the dialog and starts a call. The
 * provider holds the dialog and builds it on the first bind that has a phone.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rentalor.util.IntentUtil;
import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.HotelDetailSelectionInfo;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.QhTextUtil;
import com.torbelio.android.hotel.window.dialog.QhBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class HotelBaseProvider extends BaseItemProvider<HotelDetailBasicInfo, BaseViewHolder> {
    Activity mActivity;

    public HotelBaseProvider(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public int layout() {
        return R.layout.qh_item_hotel_base_info;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailBasicInfo item, int position) {
        ((FrescoImage) helper.getView(R.id.fivPic)).setImageURI(item.getCover());
        ((ExpandableTextView) helper.getView(R.id.tvDescription))
                .updateForRecyclerView(item.getDescription(), null, DimenCons.SCREEN_WIDTH - DimenCons.DP_10 * 3, 0, true);

        final HotelDetailSelectionInfo.SelectionInfo selectionInfo = item.getSelectionInfo();
        // Without selection info the whole selection block is hidden.
        if (selectionInfo == null) {
            helper.setGone(R.id.viewSelection, false);
        } else {
            helper.getView(R.id.tvHotelSelection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when the city id is empty; the selection id and city id come
                    // from the info captured at bind time.
                    if (!TextUtils.isEmpty(selectionInfo.getCity_id())) {
                        HotelJumpUtils.goHotelSelectionByCity(mActivity, selectionInfo
                                .getSelection_id(), selectionInfo.getCity_id(), "");
                    }
                }
            });
            // isDisplay_no picks the format that also shows the hotel's rank in the selection;
            // otherwise only the city name and title are shown.
            if (selectionInfo.isDisplay_no()) {
                helper.setText(R.id.tvHotelSelection, helper.itemView.getContext().
                        getString(R.string.qh_fmt_hotel_selection_sort,
                                selectionInfo.getCity_cnname(),
                                selectionInfo.getTitle(),
                                selectionInfo.getHotel_sort()));
            } else {
                helper.setText(R.id.tvHotelSelection, helper.itemView.getContext().
                        getString(R.string.qh_fmt_hotel_selection,
                                selectionInfo.getCity_cnname(),
                                selectionInfo.getTitle()));
            }
        }

        if (TextUtil.isNotEmpty(item.getPhone())) {
            // Builds the dialog if it does not exist yet, before the button is shown and wired.
            initPhoneDialog(item.getPhone());
            helper.setGone(R.id.ivPhone, true);
            helper.getView(R.id.ivPhone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallHotelDialog();
                }
            });
        } else {
            helper.setGone(R.id.ivPhone, false);
        }

        helper.setText(R.id.tvCnName, item.getCn_name());
        helper.setText(R.id.tvEnName, item.getEn_name());

    }

    //打电话
    private QhBottomDialog mBottomDialog;

    /**
     * Does nothing until initPhoneDialog has built the dialog, and skips show while the dialog is
     * already visible so a repeated tap does not show it again.
     */
    private void showCallHotelDialog() {
        if (mBottomDialog == null || mBottomDialog.isShowing()) {
            return;
        }
        mBottomDialog.show();
    }

    /**
     * Splits the phone string with QhTextUtil into separate numbers and makes one dialog row per
     * number. Its body runs only while mBottomDialog is null, so the dialog is built at most once
     * per provider.
     */
    private void initPhoneDialog(String phone) {
        if (mBottomDialog == null) {
            final List<QhBottomDialog.Item> items = new ArrayList<>();
            for (String phoneNumber : QhTextUtil.splitPhoneNumber(phone)) {
                items.add(new QhBottomDialog.Item(phoneNumber, R.color.black_trans90, 14, false));
            }
            mBottomDialog = new QhBottomDialog.BottomDialogBuilder().build(mActivity, items, (position, v, item) -> {
                // Dismisses first so the dialog is closed when the call screen opens; the tapped
                // row's text is the number dialed.
                mBottomDialog.dismiss();
                IntentUtil.toPhoneCall(mActivity, item.text);
            });
            mBottomDialog.setTipShow(false);
        }
    }

    @Override
    public int viewType() {
        return 0;
    }


}
