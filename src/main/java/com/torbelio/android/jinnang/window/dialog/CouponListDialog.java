/*
 * A centered dialog that lists up to three coupons for a country and city and is shown at most
 * once per country/city pair. getData fetches the coupons, builds the rows through
 * invalidateCouponList on the main thread and marks the dialog ready. show then displays the
 * dialog only when canShow agrees, and it records the pair in CommonPrefs. canShow cannot be true
 * until getData has received a non-empty list, so callers must let the fetch finish before calling
 * show. Each coupon's get button opens CouponsActivity, and a footer opens an article page.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.deal.category.CouponsActivity;
import com.torbelio.android.jinnang.bean.deal.category.Coupons;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.prefs.CommonPrefs;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CouponListDialog extends QaBaseDialog {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llCoupons)
    LinearLayout llCoupons;
    /**
     * Rows take these backgrounds by row index. Both arrays need at least as many entries as the
     * three-row cap in invalidateCouponList.
     */
    private static int[] mCouponLeftBgDrawables = {R.drawable.bg_coupon_left_red, R.drawable.bg_coupon_left_blue, R.drawable.bg_coupon_left_green};
    private static int[] mCouponRightBgDrawables = {R.drawable.bg_coupon_right_red, R.drawable.bg_coupon_right_blue, R.drawable.bg_coupon_right_green};
    /**
     * getData stores these with "0" in place of empty values, and they are reused as the key for
     * the once-per-location preference.
     */
    private String mCountryId;
    private String mCityId;
    private Activity mActivity;

    public CouponListDialog(Activity activity) {
        super(activity, R.style.dialog_coupon_list);
        setContentView(R.layout.dialog_coupon_list);
        // Views are bound here rather than in initContentView, which is empty, so the bound fields
        // are usable as soon as the constructor returns.
        ButterKnife.bind(this);
        mActivity = activity;
        //设置窗口宽度为屏幕宽度减去两侧边距
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        // Sets the width to the screen width minus 68dp, or 34dp on each side. For example, if
        // 68dp converts to 204px, a 1080px-wide screen gives an 876px dialog.
        wlp.width = d.getWidth() - DensityUtil.dip2px(68.0f);
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    @OnClick(R.id.ivClose)
    void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void initContentView() {

    }

    /**
     * Set only after a non-empty coupon list has been rendered; canShow requires it.
     */
    private boolean ready = false;
    /**
     * Stops a second show from the same instance, apart from the stored preference.
     */
    private boolean hasShowed = false;

    public void getData(@Nullable String country_id, @Nullable String city_id) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        // Empty or null ids become "0", so both the request and the preference key always have a
        // value.
        mCountryId = TextUtil.isEmpty(country_id) ? "0" : country_id;
        mCityId = TextUtil.isEmpty(city_id) ? "0" : city_id;
        params.put("country_id", mCountryId);
        params.put("city_id", mCityId);
        QyerRequest<CouponList> request = QyerReqFactory.newGet(HttpApi.URL_GET_COUPONS_LIST, CouponList.class, params,
            BaseHtpUtil.getBaseHeader());
        // observeOn moves the callback to the main thread, where invalidateCouponList makes its
        // view changes.
        JoyHttp.getLauncher().launchRefreshOnly(request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CouponList>() {
            @Override
            public void call(CouponList couponData) {
                // Rendering is skipped once the activity is finishing. An empty or null list also
                // leaves ready false, so this dialog never shows.
                if (!mActivity.isFinishing()) {
                    if (!CollectionUtil.isEmpty(couponData.getList())) {
                        invalidateCouponList(couponData.getList());
                        ready = true;
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable t) {
                super.call(t);
                if (LogMgr.isDebug()) {
                    t.printStackTrace();
                }
            }

            @Override
            public void call(JoyError error) {
                // 错误提示
                super.call(error);
            }
        });
    }

    public void invalidateCouponList(List<Coupons> couponsList) {
        // Empty or null input returns before the old rows are cleared, so the rows shown before
        // stay in place.
        if (CollectionUtil.size(couponsList) == 0) {
            return;
        }
        // Clears the previous rows so a repeat call replaces them rather than appending to them.
        if (llCoupons.getChildCount() > 0) {
            llCoupons.removeAllViews();
        }
        int index = 0;
        for (Coupons data : couponsList) {
            View convertView = ViewUtil.inflateLayout(R.layout.item_coupons_copy);
            LinearLayout llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            LinearLayout llget = (LinearLayout) convertView.findViewById(R.id.llget);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView content = (TextView) convertView.findViewById(R.id.content);
            title.setText(data.getTitle());
            content.setText(data.getDiscount());
            // index is 0, 1 or 2 here because the loop breaks after the third row.
            llContent.setBackgroundResource(mCouponLeftBgDrawables[index]);
            llget.setBackgroundResource(mCouponRightBgDrawables[index]);
            // Captured per row so each click opens the coupon of its own row.
            final Coupons dataTemp = data;
            llget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponsActivity.startActivityByCoupons(mActivity, dataTemp);
                }
            });
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lllp.bottomMargin = DensityUtil.dip2px(12);
            llCoupons.addView(convertView, lllp);
            // Caps the list at three rows to match the three background drawables; a fourth row
            // would index past both arrays.
            if (++index >= 3) {
                break;
            }
        }
        // The footer is added after the coupon rows, so it always sits last; its click opens a
        // fixed article page.
        View bottom = ViewUtil.inflateLayout(R.layout.item_poi_detail_see_more);
        bottom.setPadding(DensityUtil.dip2px(10.0f), 0, DensityUtil.dip2px(10.0f), DensityUtil.dip2px(10.0f));
        bottom.setBackgroundColor(Color.TRANSPARENT);
        bottom.findViewById(R.id.llSeeMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.startActivity(mActivity, "https://m.travelapp.example/bbs/thread-2936827-1.html");
            }
        });
        LinearLayout.LayoutParams lllp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llCoupons.addView(bottom, lllp2);
    }

    @Override
    public void show() {
        if (canShow()) {
            // The pair is recorded before super.show, so later dialogs for the same country and
            // city stay hidden.
            CommonPrefs.getInstance(mActivity.getApplicationContext()).saveCouponShowed(mCountryId, mCityId);
            hasShowed = true;
            super.show();
        }
    }

    public boolean canShow() {
        // All three conditions must hold: the pair was never recorded, the coupons are rendered,
        // and this instance has not shown yet.
        return !CommonPrefs.getInstance(getContext()).getCouponShowed(mCountryId, mCityId) && ready && !hasShowed;
    }

    /**
     * Response body shape: a single list field that the request parses into.
     */
    static class CouponList {
        private List<Coupons> list;

        public List<Coupons> getList() {
            return list;
        }

        public void setList(List<Coupons> list) {
            this.list = list;
        }
    }
}
