/*
 * Draws the price-list header with the hotel's Chinese and English names and the supplier icon,
 * and passes back-button taps on. onCreateView inflates the layout, binds the fields and sets up
 * the back listener. invalidateContentView then copies the names and the icon URI from a
 * HotelDetailSuppliersViewModel.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.widget.ExLayoutWidget;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.detail.HotelDetailSuppliersViewModel;

/**
 * 价格列表头部 标题等信息
 */
public class HotelPlanListToolBarWidget extends ExLayoutWidget {

    @BindView(3557)
    ImageView ivBack;

    @BindView(4470)
    TextView tvTitle;

    @BindView(4450)
    TextView tvSubTitle;

    @BindView(3400)
    FrescoImage fivIcon;


    public HotelPlanListToolBarWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View view = LayoutInflater.inflate(activity, R.layout.qh_view_hotel_room_price_title);
        ButterKnife.bind(this, view);
        // The back tap is not handled here; the clicked view is handed to the base widget's
        // callbackOnViewClickListener, so whoever registered that callback decides what back does.
        ivBack.setOnClickListener(v -> HotelPlanListToolBarWidget.this.callbackOnViewClickListener(v));
        return view;
    }


    public void invalidateContentView(HotelDetailSuppliersViewModel suppliersViewModel) {
        // A null view model leaves the title, subtitle and icon showing whatever they showed
        // before, rather than clearing them.
        if (suppliersViewModel == null) return;
        tvTitle.setText(suppliersViewModel.getHotelCnName());
        tvSubTitle.setText(suppliersViewModel.getHotelEnName());
        fivIcon.setImageURI(suppliersViewModel.getSupplierIcon());
    }
}
