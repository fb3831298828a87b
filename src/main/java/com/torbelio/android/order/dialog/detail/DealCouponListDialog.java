/*
 * Bottom sheet that lists coupons and promotions for a deal in a RecyclerView. The adapter is
 * built in the constructor, so setData or setDiscountData can fill it before the sheet is first
 * shown. The rows are mixed IDealDiscount items: title rows, promotion entries and ShopCouponInfo
 * coupons. Only coupon rows reach the item click listener. stopTimers lets the owner stop the
 * adapter's countdowns.
 */
package com.torbelio.android.order.dialog.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.order.adapter.coupon.DealCouponRvAdapter;
import com.torbelio.android.order.adapter.coupon.IDealDiscount;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.android.order.bean.deal.DealCouponTitle;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.List;

public class DealCouponListDialog extends JBottomSheetDialog {

    private RecyclerView  mRvCouponList;
    private ImageView  mIvClose;
    private DealCouponRvAdapter mAdapter;
    private onItemClickListener mLisn;

    public DealCouponListDialog(Context context) {
        super(context);
        mAdapter = new DealCouponRvAdapter();
        mAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<IDealDiscount>() {
            @Override
            public void onItemChildClick(BaseRvAdapter baseRvAdapter, View view, int i, IDealDiscount iDealDiscount) {
                // Title rows and promotion rows are ignored here. The position passed on is the
                // adapter position, so it counts title rows too.
                if(mLisn != null && iDealDiscount instanceof ShopCouponInfo) {
                    mLisn.onItemClick(i,  view , (ShopCouponInfo) iDealDiscount);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.qyorder_view_dialog_deal_coupons);
        mRvCouponList = (RecyclerView) view.findViewById(R.id.rvCouponList);
        mIvClose = (ImageView) view.findViewById(R.id.ivClose);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
            }
        });

        mRvCouponList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvCouponList.setAdapter(mAdapter);

        setContentView(view);
        // The bottom sheet container's background is made transparent, so only the inflated
        // layout's own background shows.
        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        super.onCreate(savedInstanceState);
    }

    /**
     * data must not be null. A coupon title row with a 20dp value goes first, so two coupons give
     * three rows: title, coupon, coupon.
     */
    public void setData(List<ShopCouponInfo> data){
        List<IDealDiscount> list = new ArrayList<>();
        list.add(new DealCouponTitle("优惠券" , DensityUtil.dip2px(20)));
        list.addAll(data);
        mAdapter.setData(list);
    }

    public void setDiscountData(List<DealDetail.AppExclBean> list){
        // A null or empty list leaves the rows already in the adapter unchanged.
        if(CollectionUtil.isEmpty(list)){
            return;
        }
        List<IDealDiscount> listData = new ArrayList<>();
        listData.add(new DealCouponTitle("促销活动" , DensityUtil.dip2px(9)));
        DealDetail.AppExclBean couponItem = null;
        // Promotion entries keep their order. A coupon-type entry is held back instead of listed,
        // and if there are several, only the last one is kept.
        for(DealDetail.AppExclBean i : list){
            if("coupon".equals(i.getType())){
                couponItem = i;
            }else {
                listData.add(i);
            }
        }

        // The held entry's coupons go after all promotions, under their own title. For example,
        // [A, coupon entry with c1 and c2, B] gives: promotion title, A, B, coupon title, c1, c2.
        if(couponItem != null){
            listData.add(new DealCouponTitle("优惠券" , DensityUtil.dip2px(20)));
            listData.addAll(couponItem.getCoupon_list());
        }
        mAdapter.setData(listData);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void stopTimers() {
        mAdapter.stopCountDown();
    }

    public void setOnItemCilckListener(onItemClickListener l){
        this.mLisn = l;
    }

    public interface onItemClickListener{
        void onItemClick(int position , View view , ShopCouponInfo discount);
    }
}
