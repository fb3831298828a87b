/*
 * Shows a row of guide tag tabs and keeps the selected tab in step with a DestViewModel shared
 * through the host activity. onCreateView inflates and binds the layout, then observes
 * selectedTabPos so that a position set elsewhere selects the matching tab. invalidateData
 * rebuilds the tabs only when the data id changes. Selecting a tab writes its position back to the
 * view model and makes its label bold; unselecting restores the normal typeface. The activity must
 * be a FragmentActivity, since it is cast for the view model and lifecycle owner.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.bean.dest.country.DestBiuTabData;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 攻略biu tag列表标签
 */
public class DestBiuTabWidget extends ExLayoutWidget implements TabLayout.BaseOnTabSelectedListener {

    @BindView(R.id.tablayout)
    TabLayout    tablayout;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.tvTitle)
    TextView     tvTitle;
    private DestViewModel destViewModel;
    public boolean showTabLayout = true;
    public List<DestBiuTabData.Tab> tabList;
    /**
     * Id of the data last rendered. It is empty before the first invalidateData, so the first call
     * always builds the tabs.
     */
    String id = "";

    public DestBiuTabWidget(Activity activity) {
        super(activity);
    }

    public DestBiuTabWidget(Activity activity, Object... args) {
        super(activity, args);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View rootView = activity.getLayoutInflater().inflate(R.layout.view_dest_biu_tablayout, null);
        ButterKnife.bind(this, rootView);
        // Any constructor argument switches to the stand-alone style, with the title shown, a
        // white background and a 4dp elevation.
        if (CollectionUtil.isNotEmpty(args)) {
            ViewUtil.showView(tvTitle);
            rootLayout.setBackgroundColor(Color.WHITE);
            rootLayout.setElevation(DimenCons.DP_4);
        }
        // Scoped to the activity, so every widget of that activity shares the same selected
        // position.
        destViewModel = ViewModelProviders.of((FragmentActivity) activity).get(DestViewModel.class);
        destViewModel.selectedTabPos.observe(((LifecycleOwner) activity), integer -> {
            // onTabSelected sets this same value, which comes back here. Comparing positions stops
            // a repeat selection, and the event is logged only when the position differs.
            if (tablayout.getSelectedTabPosition() != integer) {
                TabLayout.Tab tabAt = tablayout.getTabAt(integer);
                if (tabAt != null) {
                    tabAt.select();
                    UmengAgent.onEvent(getActivity(), "9.34_city_biu_tag_list");
                }
            }
        });

        return rootView;
    }

    private View getTabView(int i) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dest_biu_tab_item, null);

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.textView);
        // The icon is hidden when the tab does not ask for it.
        if (!tabList.get(i).isShowIcon()) {
            ViewUtil.goneView(imageView);
        }
        textView.setText(tabList.get(i).getName());
        return view;
    }


    public void invalidateData(DestBiuTabData data) {
        // A call with the same id returns without changes, even if its tab list differs.
        if (TextUtil.isEmpty(id) || !TextUtils.equals(id, data.getId())) {
            id = data.getId();
            tabList = data.getTabList();
            // The listener is detached while tabs are removed and added, so the rebuild does not
            // write positions into the view model or change fonts.
            tablayout.removeOnTabSelectedListener(this);
            tablayout.removeAllTabs();
            for (int i = 0; i < tabList.size(); i++) {
                TabLayout.Tab tab = tablayout.newTab();
                tablayout.addTab(tab);
            }
            for (int i = 0; i < tabList.size(); i++) {
                TabLayout.Tab tabAt = tablayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(getTabView(i));
                }
            }
            tablayout.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        destViewModel.selectedTabPos.setValue(tab.getPosition());
        // Only tabs built by invalidateData have a custom view with a text view, so both are
        // checked before styling.
        if (tab.getCustomView() != null && tab.getCustomView().findViewById(R.id.textView) != null) {
            TextView textView = tab.getCustomView().findViewById(R.id.textView);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null && tab.getCustomView().findViewById(R.id.textView) != null) {
            TextView textView = tab.getCustomView().findViewById(R.id.textView);
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
