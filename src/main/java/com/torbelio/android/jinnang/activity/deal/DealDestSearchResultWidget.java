/*
 * Shows a destination search result in one of two states. invalidate shows one matching place and
 * makes its name open the country or city page. setEmptyView shows a fixed disabled notice and
 * hides the result. onCreateView caches the views both states use, so it must run before either
 * method, and each method hides the other state's view, so the last call decides what is shown.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.bean.deal.DealDestSearch;

public class DealDestSearchResultWidget extends ExLayoutWidget {
    private LinearLayout llResult;
    private TextView  tvResult;
    private FrameLayout emptyView;
    private ImageView ivEmpty;
    private TextView  tvEmpty;
    private TextView  tvEmpty2;
    private TextView  tvAction;
    private View      vDivide;


    public DealDestSearchResultWidget(Activity activity) {
        super(activity);
    }



    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_deal_search_dest_result, null);
        llResult = (LinearLayout) view.findViewById(R.id.llResult);
        tvResult = (TextView) view.findViewById(R.id.tvResult);
        emptyView = (FrameLayout) view.findViewById(R.id.empty);
        ivEmpty = (ImageView) view.findViewById(R.id.ivEmpty);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        vDivide = view.findViewById(R.id.vDivide);
        tvEmpty2 = (TextView) view.findViewById(R.id.tvEmpty2);
        tvAction = (TextView) view.findViewById(R.id.tvAction);

    	return view;
    }



    public void invalidate(final DealDestSearch result){
    	llResult.setVisibility(View.VISIBLE);
    	tvResult.setText(result.getName());
    	 tvResult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(result != null){
					 // The type string picks the target: "country_id" opens by country id and
					 // "city_id" by city id, while any other or empty type makes the tap do
					 // nothing. Both pass the name and an empty string.
					 if(TextUtil.isNotEmpty(result.getType())){
						 if(result.getType().equals("country_id")){
							 DesLocalActivity.startActivityByCountry(getActivity(), result.getCountry_id(), result.getName(), "");
						 }else if(result.getType().equals("city_id")){
							 DesLocalActivity.startActivityByCity(getActivity(), result.getCity_id(),result.getName(), "");
						 }
					 }
				}
			}
		});
    	emptyView.setVisibility(View.GONE);
    }



    public void setEmptyView(){
    	emptyView.setVisibility(View.VISIBLE);
    	// The empty state always uses the same icon and text and drops the divider, second tip and
    	// action, whatever was shown before.
    	ivEmpty.setImageResource(R.drawable.ex_ic_public_disable);
    	tvEmpty.setText(tvEmpty.getResources().getString(R.string.public_disable));
    	vDivide.setVisibility(View.GONE);
    	tvEmpty2.setVisibility(View.GONE);
    	tvAction.setVisibility(View.GONE);

    	llResult.setVisibility(View.GONE);
    	// Clearing the text and the listener means a hidden earlier result cannot still open a
    	// page.
    	tvResult.setText("");
    	tvResult.setOnClickListener(null);
    }




}
