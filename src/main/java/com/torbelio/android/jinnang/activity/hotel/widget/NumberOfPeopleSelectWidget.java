/*
 * A widget that edits the PeopleSelectModel passed as its first argument: adult count 1–7, child
 * count 0–4 and each child's age. Stepper changes write straight into the model, and the child
 * list grows by one default child or loses its last entry. The list adapter shares that same list.
 * Tapping a child row opens an age dialog, and the chosen age goes to the row remembered in
 * currentSelectAgePositon.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.NumberUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.hotel.ChildrenAgeAdapter;
import com.torbelio.android.jinnang.bean.deal.TravellerBean;
import com.torbelio.android.jinnang.bean.hotel.PeopleSelectModel;

import java.util.ArrayList;

public class NumberOfPeopleSelectWidget extends ExLayoutWidget {

    /**
     * Returns the same instance the widget mutates, so callers see later edits.
     */
    public PeopleSelectModel getModel() {
        return model;
    }

    @BindView(R.id.adultNumSelector)
    SelectNumView                 adultNumSelector;
    @BindView(R.id.childNumSelector)
    SelectNumView                 childNumSelector;
    @BindView(R.id.childrenAgeRecyclerView)
    RecyclerView                  childrenAgeRecyclerView;
    @BindView(R.id.tvTips)
    TextView                      tvTips;
    private ChildrenAgeAdapter    adapter;
    private View                  rootView;
    private int                   currentSelectAgePositon;
    private PeopleSelectModel     model;
    private AgeSelectBottomSheetDialog ageSelectBottomSheetDialog;

    public NumberOfPeopleSelectWidget(Activity activity, Object... args) {
        super(activity, args);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // args[0] must be a PeopleSelectModel or null; a null leads to a default model of 2
        // adults.
        model = (PeopleSelectModel) args[0];
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_select_num_of_people, null);
        ButterKnife.bind(this, rootView);
        ageSelectBottomSheetDialog = new AgeSelectBottomSheetDialog(getActivity());
        // Ranges are set before initReyclerView so the initial counts are bounds-checked;
        // SelectNumView ignores an out-of-range count, leaving the stepper at its previous value.
        adultNumSelector.setRangeValue(1,7);
        childNumSelector.setRangeValue(0,4);
        initReyclerView();
        initListener();
        return rootView;
    }

    private void initReyclerView() {
        childrenAgeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChildrenAgeAdapter();
        childrenAgeRecyclerView.setAdapter(adapter);
        if (model != null){
            // Initial counts are set before the listeners are attached, so the child stepper does
            // not fire and append extra children to a list that already holds them.
            adultNumSelector.setCurrentNum(model.getAdults());
            if (CollectionUtil.isNotEmpty(model.getChildren())){
                childNumSelector.setCurrentNum(model.getChildren().size());
            }else {
                model.setChildren(new ArrayList<>());
            }
        }else {
            model = new PeopleSelectModel(2,new ArrayList<>());
            adultNumSelector.setCurrentNum(model.getAdults());
        }

        adultNumSelector.setOnNumberChangeListener(new SelectNumView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int number) {
                model.setAdults(number);
            }
        });
        childNumSelector.setOnNumberChangeListener(new SelectNumView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int number) {
                // Each stepper event moves by one, so one entry is added or removed, e.g. a list
                // of 2 and a new count of 1 drops the last child.
                if (number<model.getChildren().size()) {
                    //说明数字变小了
                    model.getChildren().remove(model.getChildren().size() - 1);
                }else  if(number>model.getChildren().size()) {
                    TravellerBean travellerBean = new TravellerBean();
                    // A newly added child defaults to isadult "0" and age "10".
                    travellerBean.setIsadult("0");
                    travellerBean.setAge("10");
                    model.getChildren().add(travellerBean);
                }
                adapter.notifyDataSetChanged();
                switchTips();
            }
        });
        switchTips();
        // The adapter holds the model's own list, which is why notifyDataSetChanged after add or
        // remove is enough.
        adapter.setData(model.getChildren());
    }

    private void switchTips() {
        // The tip is shown only while at least one child is listed.
        if(model.getChildren().size()==0){
            ViewUtil.goneView(tvTips);
        }else{
            ViewUtil.showView(tvTips);
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<TravellerBean>() {
            @Override
            public void onItemClick(BaseRvAdapter parent, View view, int position, @Nullable TravellerBean item) {
                // The title uses the 1-based position passed through NumberUtil.int2ChineseNum.
                ageSelectBottomSheetDialog.setData("选择第"+ NumberUtil.int2ChineseNum(position+1)+"位儿童年龄");
                // Ages are stored as strings; parseInt throws on a non-numeric one.
                ageSelectBottomSheetDialog.showWithValue(Integer.parseInt(item.getAge()));
                currentSelectAgePositon = position;
            }
        });
        ageSelectBottomSheetDialog.setListener(new AgeSelectBottomSheetDialog.onSelectAgeListener() {
            @Override
            public void onSelected(String text, int value) {
                // The position is taken from the last row tapped before the dialog opened.
                model.getChildren().get(currentSelectAgePositon).setAge(String.valueOf(value));
                adapter.notifyItemChanged(currentSelectAgePositon);
            }
        });
    }

}
