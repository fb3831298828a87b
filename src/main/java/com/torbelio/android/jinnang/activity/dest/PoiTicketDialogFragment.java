/*
 * Bottom-sheet fragment that lists a place's tickets, grouped into tabs, from ticket data held in
 * the activity-scoped PoiDetailViewModel. Tabs are rebuilt from that data each time the view is
 * created, and each tab's selected flag is written back into the model, so the tab chosen last is
 * selected again when the sheet is reopened. Switching tabs swaps the adapter's list; taps on a
 * ticket's description or body log an event with the place and ticket ids and open the ticket's
 * info or order URL.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ScreenUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.model.PoiDetailViewModel;
import com.torbelio.android.jinnang.adapter.dest.PoiTicketAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiDetailTicket;
import com.torbelio.android.jinnang.bean.main.IMainDestItemV2;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.window.dialog.post.BaseSheetFragment;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.List;

public class PoiTicketDialogFragment extends BaseSheetFragment implements TabLayout.OnTabSelectedListener,
        BaseRvAdapter.OnItemChildClickListener<IMainDestItemV2> {

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout    tabLayout;

    private PoiTicketAdapter mAdapter;

    private PoiDetailViewModel  poiDetailViewModel;
    /**
     * Ticket groups taken directly from the view model, so flag changes made here land in the
     * model's objects; stays null until initTabLayout finds data.
     */
    private List<PoiDetailTicket.ListsModel> tabDataList;

    private BottomSheetBehavior<View> mBehavior;

    /**
     * The arguments bundle is empty; all data comes from the view model instead.
     */
    public static PoiTicketDialogFragment newInstance() {
        PoiTicketDialogFragment fragment = new PoiTicketDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi_ticket_dialog_list_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to the host activity, so it is the same instance the activity filled with ticket
        // data.
        poiDetailViewModel = ViewModelProviders.of(getActivity()).get(PoiDetailViewModel.class);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new PoiTicketAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Fixes the list height at the peek height less 36dp: a 2124 px peek at density 3 gives
        // 2124 - 108 = 2016 px.
        mRecyclerView.getLayoutParams().height = getPeekHeight() - DensityUtil.dip2px(36);

        initTabLayout();
    }

    private void initTabLayout() {
        tabLayout.removeAllTabs();
        // The listener is detached while tabs are rebuilt so adding and selecting them fires no
        // callbacks; the callbacks are invoked by hand instead, and the listener is reattached at
        // the end.
        tabLayout.removeOnTabSelectedListener(this);
        // With no ticket data or an empty group list, no tabs are added and tabDataList keeps its
        // earlier value.
        if (poiDetailViewModel.getPoiTicket() != null && poiDetailViewModel.getPoiTicket().getValue() != null
                && CollectionUtil.isNotEmpty(poiDetailViewModel.getPoiTicket().getValue().getLists())) {
            tabDataList = poiDetailViewModel.getPoiTicket().getValue().getLists();
            for (int i = 0; i < tabDataList.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                PoiDetailTicket.ListsModel listsModel = tabDataList.get(i);
                tabLayout.addTab(tab.setText(listsModel.getTitle()));

                // The tab flagged selected in the model gets bold styling and its tickets shown;
                // the others get normal styling and their flags cleared. If several are flagged,
                // each replaces the list in turn, so the last one's tickets are shown.
                if (tabDataList.get(i).isSelected()) {
                    onTabSelected(tab);
                    tab.select();
                    mAdapter.setData(tabDataList.get(i).getConvertList());
                } else {
                    onTabUnselected(tab);
                }
            }
        }
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tab.getTabView().getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        int position = tab.getPosition();
        // Out-of-range positions fall back to the first group when the flag is written.
        if (tab.getPosition() < 0 || tab.getPosition() >= CollectionUtil.size(tabDataList)) {
            position = 0;
        }
        tabDataList.get(position).setSelected(true);

        // The adapter list changes only when the tab's position lies within the group list.
        if (CollectionUtil.size(tabDataList) > tab.getPosition()) {
            mAdapter.setData(tabDataList.get(tab.getPosition()).getConvertList());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tab.getTabView().getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        int position = tab.getPosition();
        if (tab.getPosition() < 0 || tab.getPosition() >= CollectionUtil.size(tabDataList)) {
            position = 0;
        }
        tabDataList.get(position).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int getPeekHeight() {
        // 94% of the real screen height minus the status bar, e.g. (2340 - 80) × 0.94 = 2124 px;
        // window and max heights use the same figure, so all three are equal.
        return (int) ((ScreenUtil.getRealScreenSize(this.getContext())[1] - ScreenUtil.getStatusHeight()) * 0.94f);
    }

    @Override
    protected int getWindowHeight() {
        return (int) ((ScreenUtil.getRealScreenSize(this.getContext())[1] - ScreenUtil.getStatusHeight()) * 0.94f);
    }

    @Override
    protected int getMaxHeight() {
        return (int) ((ScreenUtil.getRealScreenSize(this.getContext())[1] - ScreenUtil.getStatusHeight()) * 0.94f);
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, IMainDestItemV2 iMainDestItemV2) {
        // The description link opens skip_url and the ticket body opens order_url; rows that are
        // not TicketModel instances are ignored.
        if (view.getId() == R.id.tvDesc) {
            if (iMainDestItemV2 instanceof PoiDetailTicket.TicketModel) {
                PoiDetailTicket.TicketModel ticketModel = (PoiDetailTicket.TicketModel) iMainDestItemV2;
                QyerAgent.onQyEvent("poi_ticket_note", new QyerAgent.QyEvent("poi_id", poiDetailViewModel.getPoiId()), new QyerAgent.QyEvent("ticket_id", ticketModel.getId()));
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), ticketModel.getSkip_url());
            }
        } else if (view.getId() == R.id.ticketItem) {
            if (iMainDestItemV2 instanceof PoiDetailTicket.TicketModel) {
                PoiDetailTicket.TicketModel ticketModel = (PoiDetailTicket.TicketModel) iMainDestItemV2;
                QyerAgent.onQyEvent("poi_ticket_purchase", new QyerAgent.QyEvent("poi_id", poiDetailViewModel.getPoiId()), new QyerAgent.QyEvent("ticket_id", ticketModel.getId()));
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), ticketModel.getOrder_url());
            }
        }
    }

    @Override
    public int getStyle() {
        return R.style.CustomBottomSheetDialogTheme;
    }
}
