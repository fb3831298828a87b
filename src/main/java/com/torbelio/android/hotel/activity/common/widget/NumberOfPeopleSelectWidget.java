/*
 * Builds a panel for choosing the number of adults and children and each child's age, backed by a
 * PeopleSelectModel passed as the first construction argument. onCreateView inflates and binds the
 * layout and sets the selector ranges. initReyclerView then syncs the selectors with the model and
 * wires the count listeners, and initListener wires age editing through a bottom-sheet dialog. The
 * adapter is given the model's children list and is refreshed after each change to it.
 * currentSelectAgePositon carries the tapped row from the item click to the dialog's callback.
 */
package com.torbelio.android.hotel.activity.common.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.NumberUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.common.ChildrenAgeAdapter;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.hotel.view.SelectNumView;
import com.torbelio.android.hotel.window.dialog.AgeSelectBottomSheetDialog;

import java.util.ArrayList;

public class NumberOfPeopleSelectWidget extends ExLayoutWidget {

    @BindView(R.id.adultNumSelector)           SelectNumView  adultNumSelector;
    @BindView(R.id.childNumSelector)           SelectNumView  childNumSelector;
    //儿童年龄布局
    @BindView(R.id.childrenAgeRecyclerView)    RecyclerView   childrenAgeRecyclerView;
    @BindView(R.id.tvTips)                     TextView       tvTips;
    private View                   rootView;
    private PeopleSelectModel      model;
    private ChildrenAgeAdapter     adapter;
    private AgeSelectBottomSheetDialog ageSelectBottomSheetDialog;
    /**
     * Index of the child row whose age dialog is open; written on item click and read when the
     * dialog reports a value.
     */
    private int                    currentSelectAgePositon;

    public PeopleSelectModel getModel() {
        return model;
    }

    public NumberOfPeopleSelectWidget(Activity attachedActivity, Object... args) {
        super(attachedActivity, args);
    }

    @Override
    protected View onCreateView(Activity attachedActivity, Object... args) {
        // args[0] must be a PeopleSelectModel or null; another type throws ClassCastException, and
        // null is replaced by a default model in initReyclerView.
        model = (PeopleSelectModel) args[0];
        rootView = LayoutInflater.from(attachedActivity).inflate(R.layout.qh_view_select_num_of_people, null);
        ButterKnife.bind(this, rootView);
        ageSelectBottomSheetDialog = new AgeSelectBottomSheetDialog(getActivity());
        // Adult count is limited to 1–7 and child count to 0–4.
        adultNumSelector.setRangeValue(1,7);
        childNumSelector.setRangeValue(0,4);
        // initReyclerView must run first because it creates the adapter that initListener attaches
        // its click listener to.
        initReyclerView();
        initListener();
        return rootView;
    }


    private void initReyclerView() {
        childrenAgeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChildrenAgeAdapter();
        childrenAgeRecyclerView.setAdapter(adapter);
        // With a supplied model, an empty children list is replaced by a new one so the listeners
        // below can read its size and add to it.
        if (model != null){
            adultNumSelector.setCurrentNum(model.getAdults());
            if (CollectionUtil.isNotEmpty(model.getChildren())){
                childNumSelector.setCurrentNum(model.getChildren().size());
            }else {
                model.setChildren(new ArrayList<>());
            }
        }else {
            // Without a model, a PeopleSelectModel(2) with an empty children list is used, and its
            // adult count is shown.
            model = new PeopleSelectModel(2);
            model.setChildren(new ArrayList<>());
            adultNumSelector.setCurrentNum(model.getAdults());
        }

        adultNumSelector.setOnNumberChangeListener(new SelectNumView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int num) {
                model.setAdults(num);
            }
        });
        childNumSelector.setOnNumberChangeListener(new SelectNumView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int num) {
                // Each change adds or removes one entry at the end: going from 2 to 1 removes the
                // last child, and going from 1 to 2 appends a child with isadult "0" and age "10".
                if (num < model.getChildren().size()){
                    model.getChildren().remove(model.getChildren().size() -1 );
                }else if (num > model.getChildren().size()){
                    TravellerBean bean = new TravellerBean();
                    bean.setIsadult("0");
                    bean.setAge("10");
                    model.getChildren().add(bean);
                }
                adapter.notifyDataSetChanged();
                switchTips();
            }
        });
        // The tip is shown only while at least one child exists.
        switchTips();
        adapter.setData(model.getChildren());
    }

    private void switchTips() {
        if (model.getChildren().size() == 0){
            ViewUtil.goneView(tvTips);
        }else {
            ViewUtil.showView(tvTips);
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<TravellerBean>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, TravellerBean data) {
                // The title uses the 1-based child number, so position 0 becomes the first child,
                // written in Chinese numerals by NumberUtil.int2ChineseNum.
                ageSelectBottomSheetDialog.setData("选择第" + NumberUtil.int2ChineseNum(position + 1) + "位儿童年龄");
                // The stored age string is parsed to preset the dialog; a non-numeric age throws
                // NumberFormatException.
                ageSelectBottomSheetDialog.showWithValue(Integer.parseInt(data.getAge()));
                currentSelectAgePositon = position;
            }
        });

        ageSelectBottomSheetDialog.setListener(new AgeSelectBottomSheetDialog.onSelectAgeListener() {
            @Override
            public void onSelected(String age, int acture) {
                // The selected value is stored as a string in the row recorded at click time, and
                // only that row is redrawn.
                model.getChildren().get(currentSelectAgePositon).setAge(String.valueOf(acture));
                adapter.notifyItemChanged(currentSelectAgePositon);
            }
        });

    }

}
