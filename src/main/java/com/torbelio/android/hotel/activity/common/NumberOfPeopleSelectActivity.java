/*
 * Lets the user choose the number of people per room and returns the choice to the screen that
 * opened it. startActivity sends a PeopleSelectModel under "data01" and starts this screen for a
 * result with REQUEST_NUMBER_OF_PEOPLE. initData reads the model back, and onCreate hands it to a
 * NumberOfPeopleSelectWidget placed in the header. The confirm button returns the widget's model
 * under NUMBER_OF_PEOPLE with RESULT_OK.
 */
package com.torbelio.android.hotel.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.common.widget.NumberOfPeopleSelectWidget;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

public class NumberOfPeopleSelectActivity extends BaseUiActivity {

    /**
     * Request code that callers match in onActivityResult; both startActivity variants use it.
     */
    public static final int REQUEST_NUMBER_OF_PEOPLE=111;
    public static final String NUMBER_OF_PEOPLE="NUMBER_OF_PEOPLE";

    @BindView(R.id.confrimTv)      TextView confrimTv;
    @BindView(R.id.container)      ConstraintLayout container;
    @BindView(R.id.header)         FrameLayout header;

    private NumberOfPeopleSelectWidget numberOfPeopleSelectWidget;

    /**
     * Set only by initData, and null if the extra is absent. The widget is built from whatever it
     * holds when onCreate reaches that step.
     */
    PeopleSelectModel model;

    @Override
    protected void initData() {
        super.initData();
        model=getIntent().getParcelableExtra("data01");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_number_of_people);
        ButterKnife.bind(this);

        // Created after setContentView and binding, because its view is added to the bound header.
        numberOfPeopleSelectWidget=new NumberOfPeopleSelectWidget(this,model);

        header.addView(numberOfPeopleSelectWidget.getContentView());

        confrimTv.setOnClickListener(this::onClick);
    }


    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        addTitleMiddleView(R.string.per_room_people);
    }

    /**
     * Sends back the model as the widget holds it at the time of the tap, then closes the screen.
     */
    void onClick(View v){
        Intent intent=new Intent();
        intent.putExtra(NUMBER_OF_PEOPLE,numberOfPeopleSelectWidget.getModel());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }


    @Override
    protected void initContentView() {
        super.initContentView();

    }

    public static void startActivity(Activity activity, PeopleSelectModel model){
        Intent intent=new Intent();
        intent.setClass(activity,NumberOfPeopleSelectActivity.class);
        intent.putExtra("data01",model);
        activity.startActivityForResult(intent,REQUEST_NUMBER_OF_PEOPLE);
    }

    /**
     * With a Fragment, the result goes to that fragment's onActivityResult. The fragment must be
     * attached so that getActivity supplies a context.
     */
    public static void startActivity(Fragment fragment, PeopleSelectModel model){
        Intent intent=new Intent();
        intent.setClass(fragment.getActivity(),NumberOfPeopleSelectActivity.class);
        intent.putExtra("data01",model);
        fragment.startActivityForResult(intent,REQUEST_NUMBER_OF_PEOPLE);
    }

}
