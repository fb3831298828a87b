/*
 * Inflates the search-bar header and binds tv_search through ButterKnife. The search text can come
 * from the stored last filter destination name or from a string passed in. Clicks on it go to the
 * widget click listener held by the base class.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/**
 * 划划省 首页header布局
 */
public class MainDealHeaderWidgetRv extends ExLayoutWidget implements QaDimenConstant {


    public MainDealHeaderWidgetRv(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = View.inflate(activity, R.layout.view_main_deal_header_rv, null);
        // Must run before either invalidateSearchText, since tvSearch stays null until it is bound
        // here.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @BindView(R.id.tv_search)
    TextView tvSearch;

    public void invalidateSearchText() {
        String defKeyword = QaApplication.getCommonPrefs().getDealLastFilterDestName();
        // An empty stored name leaves whatever text the field already shows.
        if (TextUtil.isNotEmpty(defKeyword)) tvSearch.setText(defKeyword);
    }

    public void invalidateSearchText(final String des) {
        // An empty or null argument keeps the current text rather than clearing it.
        if (TextUtil.isNotEmpty(des)) {
            tvSearch.setText(des);
        }
    }


    @OnClick(R.id.tv_search)
    public void onSearchClick(View v) {
        // Handing the click to the base-class callback lets the hosting page decide what happens
        // on search.
        callbackWidgetViewClickListener(v);
    }

}
