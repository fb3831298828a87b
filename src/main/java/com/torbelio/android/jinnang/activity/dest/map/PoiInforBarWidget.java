/*
 * Binds a map overlay that shows either a point-of-interest info bar or a get-path button, picked
 * by whether any params reach onInitView. Both views are looked up first. The info bar branch also
 * binds its photo, name, category and rating children, while the button branch only attaches a
 * click handler. Clicks from either view come to onClick here.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;

public class PoiInforBarWidget extends ExViewWidget implements View.OnClickListener {

    View                mInforBar;
    View                mNaviBtn;
    RatingView          grand;
    TextView            planto, title;
    AsyncImageView      photo;

	public PoiInforBarWidget(Activity context, View parentView) {
		super(context, parentView);
	}

	/**
	 * Any params at all, whatever their values, select the info bar; none selects the button. The
	 * other view is hidden, not removed.
	 */
	@Override
	protected void onInitView(View contentView, Object... params) {
		mInforBar = contentView.findViewById(R.id.poi_map_infobar);
		mNaviBtn = contentView.findViewById(R.id.tv_getpath_btn);
		if (params.length > 0) {
			ViewUtil.showView(mInforBar);
			ViewUtil.hideView(mNaviBtn);
			onInitInforBar();
		} else {
			ViewUtil.showView(mNaviBtn);
			ViewUtil.hideView(mInforBar);
			onInitNaviBtn();
		}
	}

    /**
     * photo, title, planto and grand stay null when the button branch ran, so code reading them
     * must expect that.
     */
    private void onInitInforBar() {
        if (mInforBar != null) {
            mInforBar.setOnClickListener(this);
            photo = (AsyncImageView) mInforBar.findViewById(R.id.poi_map_infobar_iv_icon);
            title = (TextView) mInforBar.findViewById(R.id.poi_map_infobar_tv_name_cn);
            planto = (TextView) mInforBar.findViewById(R.id.poi_map_infobar_tv_name_category);
            grand = (RatingView) mInforBar.findViewById(R.id.poi_map_infobar_ratingview);
        }
    }

	private void onInitNaviBtn() {
		if (mNaviBtn != null) {
			mNaviBtn.setOnClickListener(this);
		}
	}

    /**
     * Only passes the clicked view to NBSEventTrace; neither the bar nor the button does anything
     * more here.
     */
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

}
