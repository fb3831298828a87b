/*
 * Shows a titled section of city chips, or hides its root when there is nothing to list. Each
 * invalidate overload clears the chip container and rebuilds one centered TextView per entry. Each
 * chip is tagged with a name-code pair, so the widget click callback can read the chosen city from
 * the clicked view's tag. The airport overload converts each airport into that same pair type, so
 * both overloads give listeners the same tag type.
 */
package com.torbelio.android.jinnang.activity.deal.filter.ctrip;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripHotCityResponseBean;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.List;

/**
 * 历史城市列表
 */
public class CtripHistoryCityWidget extends ExLayoutWidget {

    @BindView(R.id.llRoot)
    LinearLayout  llRoot;
    @BindView(R.id.tvSection)
    TextView      tvSection;
    @BindView(R.id.aclDiv)
    AutoChangeLineViewGroup aclDiv;

    public CtripHistoryCityWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Binding must happen here, because both invalidate overloads use the bound fields.
        View rootView = ViewUtil.inflateLayout(R.layout.view_ctrip_select_city_history);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void invalidate(String section, CtripHotCityResponseBean citys) {

        // A null bean or an empty list hides the whole section and returns before touching the
        // existing chips.
        if (citys == null || CollectionUtil.isEmpty(citys.getHl())) {
            ViewUtil.goneView(llRoot);
            return;
        } else {
            ViewUtil.showView(llRoot);
        }

        tvSection.setText(section);
        // Old chips are removed so repeated calls do not stack up entries.
        aclDiv.removeAllViews();
        // Three chips fit per row after reserving four 14dp gaps, and integer division truncates
        // the result. For example, on a 1080 px screen where 14dp is 42 px: (1080 - 4*42) / 3 =
        // 304 px per chip.
        final int width = (DeviceUtil.getScreenWidth()-(4*DensityUtil.dip2px(14f)))/3;
        // One params object is shared by every chip added in this call.
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, DensityUtil.dip2px(32f));
        for (CtripHotCityResponseBean.CtripNameCodePair temp : citys.getHl()) {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shape_bg_corner_round_white);
            textView.setTextColor(getActivity().getResources().getColor(R.color.qa_text_title));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            textView.setText(temp.getN());
            // The tag carries the city pair that the click callback receives through the view.
            textView.setTag(temp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackWidgetViewClickListener(v);
                }
            });
            aclDiv.addView(textView, params);
        }
    }

    public void invalidate(String section, List<CtripAirportsResponseBean.CtripAirport> citys) {
        if (CollectionUtil.isEmpty(citys)) {
            ViewUtil.goneView(llRoot);
            return;
        } else {
            ViewUtil.showView(llRoot);
        }

        tvSection.setText(section);
        aclDiv.removeAllViews();
        final int width = (DeviceUtil.getScreenWidth()-(4*DensityUtil.dip2px(14f)))/3;
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, DensityUtil.dip2px(32f));
        for (CtripAirportsResponseBean.CtripAirport temp : citys) {
            // Copies the airport's code and name into a pair so its chip carries the same tag type
            // as the hot-city overload.
            CtripHotCityResponseBean.CtripNameCodePair city = new CtripHotCityResponseBean.CtripNameCodePair();
            city.setC(temp.getCode());
            city.setN(temp.getName());
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shape_bg_corner_round_white);
            textView.setTextColor(getActivity().getResources().getColor(R.color.qa_text_title));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            textView.setText(city.getN());
            textView.setTag(city);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackWidgetViewClickListener(v);
                }
            });
            aclDiv.addView(textView, params);
        }
    }

}
