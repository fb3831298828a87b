/*
 * Builds the contact-and-price section of an order form: buyer contact fields, a list of
 * travellers with per-row delete, an agreement checkbox, and the product, single-room and coupon
 * price lines. onCreateView must run before any other method, since they all use the views it
 * binds. After that, the host fills the fields with invalidate, updates the price lines with
 * invalidatePrice and invalidateCouponPrice, and rebuilds the traveller rows with setTravelData.
 * Traveller state lives in allSelect, allAdd and userIdList, which the host reads back through
 * getters; the delete dialogs also remove entries from static lists on OrderInfoActivity. Clicks
 * on the add and coupon views go to the base-class callback, while the checkbox toggle and the
 * instructions link are handled here.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.bean.deal.DealProduct;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于下订单页面 所有的场景:点击立即预定
 */
public class OrderInfoContactsWidget extends ExLayoutWidget implements View.OnClickListener {
    /**
     * name
     */
    private EditText mEtName;
    /**
     * 微信号
     */
    private EditText mEtWx;
    /**
     * 手机号
     */
    private EditText mEtPhone;
    /**
     * 电子邮箱
     */
    private EditText mEtEmail;
    /**
     * 备注
     */
    private EditText mEtComment;
    /**
     * 出行人列表
     */
    private LinearLayout travel_layout;
    /**
     * Holds one inflated row per traveller; setTravelData empties and refills it, and each row's
     * delete handler removes only its own row.
     */
    private LinearLayout travel_persion_layout;
    /**
     * 添加出行人
     */
    private LinearLayout add_travel;
    /**
     * 结合待出行列表与增加列表，并且用于提交的列表
     */
    private List<TravellerBean> allSelect = new ArrayList<TravellerBean>();
    /**
     * 新增的出行人列表
     */
    private List<TravellerBean> allAdd = new ArrayList<TravellerBean>();

    /**
     * Only travellers from the first list given to setTravelData add their id here; those from
     * listAdd do not, so its size can be smaller than allSelect.
     */
    private ArrayList<String> userIdList = new ArrayList<String>();

    private ImageView         iv_checkbox;
    private TextView          tv_title, tv_title_instructions;
    private RelativeLayout    rlSingleRoomPrice;//显示单房差
    private TextView          couponDetail;//优惠劵所属的view
    private TextView          productPrice;//特价或团购、不显示单房差时的产品价格
    private TextView          singlePrice;//单房差
    private TextView          couponPrice;//优惠劵抵扣掉的价格
    private ImageView         openCoupon;//展开优惠劵列表
    private ImageView         deleteCoupon;//使用优惠劵之后的删除按钮

    /**
     * Set only by invalidate, and true only when show_traveler_info is exactly "yes".
     */
    private boolean showTravelInfo;
    private View    contentView;
    Activity mActivity;

    public OrderInfoContactsWidget(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        contentView = activity.getLayoutInflater().inflate(R.layout.view_deal_order_info_contacts, null);
        travel_layout = (LinearLayout) contentView.findViewById(R.id.travel_layout);
        travel_persion_layout = (LinearLayout) contentView.findViewById(R.id.travel_person_layout);

        mEtName = (EditText) contentView.findViewById(R.id.et_order_name);
        mEtWx = (EditText) contentView.findViewById(R.id.et_order_wx);
        mEtPhone = (EditText) contentView.findViewById(R.id.et_order_phone);
        mEtEmail = (EditText) contentView.findViewById(R.id.et_order_email);
        mEtComment = (EditText) contentView.findViewById(R.id.et_order_comment);
        add_travel = (LinearLayout) contentView.findViewById(R.id.add_travel);
        add_travel.setOnClickListener(this);
        iv_checkbox = (ImageView) contentView.findViewById(R.id.iv_checkbox);
        iv_checkbox.setOnClickListener(this);
        // The checkbox starts selected, so getIsQyerChecked returns true until the user taps the
        // box or its title.
        iv_checkbox.setSelected(true);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        tv_title_instructions = (TextView) contentView.findViewById(R.id.tv_title_instructions);
        tv_title_instructions.setOnClickListener(this);

        rlSingleRoomPrice = (RelativeLayout) contentView.findViewById(R.id.rl_single_price);
        couponDetail = (TextView) contentView.findViewById(R.id.tvCoupon);
        productPrice = (TextView) contentView.findViewById(R.id.tvProPrice);
        singlePrice = (TextView) contentView.findViewById(R.id.tvSinglePrice);
        couponPrice = (TextView) contentView.findViewById(R.id.tvCouponPrice);
        openCoupon = (ImageView) contentView.findViewById(R.id.ivCouponRight);
        openCoupon.setOnClickListener(this);
        deleteCoupon = (ImageView) contentView.findViewById(R.id.deleteCoupon);
        deleteCoupon.setOnClickListener(this);
        couponDetail.setOnClickListener(this);
        return contentView;
    }

    protected void invalidate(DealProduct data) {
        mEtName.setText(data.getBuyerinfo_name());
        mEtPhone.setText(data.getBuyerinfo_phone());
        mEtEmail.setText(data.getBuyerinfo_email());
        mEtWx.setText(data.getBuyerinfo_weixin_id());
        // An empty value or anything other than "yes" hides the traveller section; the "yes"
        // branch never sets it visible again, so once hidden it stays hidden for later calls.
        if (!TextUtil.isEmpty(data.getShow_traveler_info()) && data.getShow_traveler_info().equals("yes")) {
            showTravelInfo = true;
        } else {
            travel_layout.setVisibility(View.GONE);
            showTravelInfo = false;
        }
    }

    protected void invalidateCouponPrice(String couponAllPrice, double price) {
        // The amount is parsed with a fallback of 0, so text that is unparsable, zero or negative
        // takes this branch; e.g. "0" shows the plain label, puts "0" in couponPrice and shows the
        // open arrow, while "12.5" shows the highlighted amount, "- ￥ 12.5" and the delete icon.
        if (TextUtil.isEmpty(couponAllPrice) || !(NumberUtil.parseDouble(couponAllPrice, 0L) > 0)) {
            couponDetail.setText(couponDetail.getResources().getString(R.string.use_coupon_label2));
            couponPrice.setText(couponAllPrice);
            deleteCoupon.setVisibility(View.GONE);
            openCoupon.setVisibility(View.VISIBLE);
        } else {
            // The amount is wrapped in a font tag and passed through Html.fromHtml, so only the
            // amount is coloured inside the formatted label.
            couponDetail.setText(Html.fromHtml(couponDetail.getResources().getString(R.string.use_coupon_num, "<font color=\"#fa4f3e\">" + couponAllPrice + "</font>")));
            couponPrice.setText("- ￥ " + couponAllPrice);
            deleteCoupon.setVisibility(View.VISIBLE);
            openCoupon.setVisibility(View.GONE);
        }
        // When price is zero or less, productPrice keeps whatever invalidatePrice last wrote.
        if (price > 0) {
            productPrice.setText(" ￥ " + DealCommonUtil.formatPrice(price));
        }
    }

    /**
     * Both prices are shown as given, without formatting; e.g. isSingle true with "300" makes the
     * row visible and shows "+ ￥ 300".
     */
    protected void invalidatePrice(String proprice,String singleProirce, boolean isSingle) {
        //显示单房差数据
        if(isSingle){
            rlSingleRoomPrice.setVisibility(View.VISIBLE);
            singlePrice.setText("+ ￥ " + singleProirce);
        }else{
            rlSingleRoomPrice.setVisibility(View.GONE);
            // Clearing the text keeps an old single-room price from lingering in the hidden row.
            singlePrice.setText("");
        }
        productPrice.setText(" ￥ " + proprice);
    }

    protected int getAddListNum() {
        return allAdd.size();
    }

    /**
     * These getters return the live lists, so later deletions in the widget are visible to
     * callers, and changes made by callers alter the widget's state.
     */
    public List<TravellerBean> getAllAdd() {
        return allAdd;
    }

    public ArrayList<String> getUserIdList() {
        return userIdList;
    }

    public List<TravellerBean> getAllSelect() {
        return allSelect;
    }

    /**
     * All views and the three collections are cleared first, so repeated calls do not duplicate
     * rows. Rows from list come first and feed userIdList and allSelect; rows from listAdd follow
     * and feed allSelect and allAdd.
     */
    public void setTravelData(List<TravellerBean> list, List<TravellerBean> listAdd) {
        travel_persion_layout.removeAllViews();
        userIdList.clear();
        allSelect.clear();
        allAdd.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each row is inflated separately, and both it and its bean are captured as
                // finals, so the delete handler removes exactly this row and this bean.
                final View linearLayout = LayoutInflater.from(mActivity).inflate(R.layout.item_deal_order_info_traveler, null);
                final TravellerBean bean = list.get(i);
                userIdList.add(bean.getId());
                allSelect.add(bean);
                TextView travelname = (TextView) linearLayout.findViewById(R.id.travelName);
                // The name is firstname and lastname joined with no separator, followed by the
                // identity type in full-width parentheses.
                travelname.setText(bean.getFirstname() + bean.getLastname() + "（" + DealCommonUtil.getIdentityType(bean.getIdentity_type()) + "）");
                ImageView delete = (ImageView) linearLayout.findViewById(R.id.delete_travel);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QaConfirmDialog dialog = QaDialogUtil.getConfirmDialog(getActivity(), "确认删除此旅客吗？", new QaBaseDialog.OnViewClickListener() {
                            @Override
                            public void onViewClick(QaBaseDialog dialog, View v) {
                                // Runs only after the user confirms. It removes the first matching
                                // id string and this bean from the widget's lists and from
                                // OrderInfoActivity.travelersList, so the host's list stays in
                                // step.
                                userIdList.remove(bean.getId());
                                allSelect.remove(bean);
                                OrderInfoActivity.travelersList.getTravelers().remove(bean);
                                travel_persion_layout.removeView(linearLayout);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                travel_persion_layout.addView(linearLayout);
            }
        }
        if (listAdd != null && listAdd.size() > 0) {
            for (int i = 0; i < listAdd.size(); i++) {
                final View linearLayout = LayoutInflater.from(mActivity).inflate(R.layout.item_deal_order_info_traveler, null);
                final TravellerBean bean = listAdd.get(i);
                allSelect.add(bean);
                allAdd.add(bean);
                TextView travelname = (TextView) linearLayout.findViewById(R.id.travelName);
                travelname.setText(bean.getFirstname() + bean.getLastname() + "（" + DealCommonUtil.getIdentityType(bean.getIdentity_type()) + "）");
                ImageView delete = (ImageView) linearLayout.findViewById(R.id.delete_travel);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QaConfirmDialog dialog = QaDialogUtil.getConfirmDialog(getActivity(), "确认删除此旅客吗？", new QaBaseDialog.OnViewClickListener() {
                            @Override
                            public void onViewClick(QaBaseDialog dialog, View v) {
                                // Does the same as the first list's handler but updates allAdd and
                                // travelersListAdd instead of userIdList.
                                allAdd.remove(bean);
                                allSelect.remove(bean);
                                OrderInfoActivity.travelersListAdd.getTravelers().remove(bean);
                                travel_persion_layout.removeView(linearLayout);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                travel_persion_layout.addView(linearLayout);
            }
        }
    }

    /**
     * Each getter trims surrounding whitespace, so a blank field yields an empty string.
     */
    protected String getWeixinText() {
        return mEtWx.getText().toString().trim();
    }

    protected String getNameTxt() {
        return mEtName.getText().toString().trim();
    }

    protected String getPhoneTxt() {
        return mEtPhone.getText().toString().trim();
    }

    protected String getEmailTxt() {
        return mEtEmail.getText().toString().trim();
    }

    public String getComment() {
        return mEtComment.getText().toString().trim();
    }

    /**
     * The checkbox's selected state is the agreement flag; no separate boolean is kept.
     */
    protected boolean getIsQyerChecked() {
        return iv_checkbox.isSelected();
    }

    protected boolean getIdShowTravelInfo() {
        return showTravelInfo;
    }

    @Override
    public void onClick(View view) {
        // The checkbox and its title share one toggle, so tapping either one flips the same state.
        if (view == tv_title_instructions) {
            startPayDescription();
        } else if (view == iv_checkbox || view == tv_title) {
            if (iv_checkbox.isSelected()) {
                iv_checkbox.setSelected(false);
            } else {
                iv_checkbox.setSelected(true);
            }
        } else if (view == add_travel) {
            // The add-traveller and coupon views are not handled here; they are passed to the base
            // class's callbackWidgetViewClickListener.
            callbackWidgetViewClickListener(view);
        } else if (view == openCoupon) {
            callbackWidgetViewClickListener(view);
        } else if (view == deleteCoupon) {
            callbackWidgetViewClickListener(view);
        } else if (view == couponDetail) {
            callbackWidgetViewClickListener(view);
        }
    }

    /**
     * Opens a fixed page in the in-app browser under a fixed title.
     */
    private void startPayDescription() {
        WebBrowserActivity.startActivityByFixedTitle(getActivity(), "http://static.travelguide.example/m/lm_clause.html", "预订说明");
    }
}
