/*
 * Hosts one travel-note list fragment in the R.id.fragment container and builds a search-style
 * title bar above it. Tapping the middle search view opens the search screen, and tapping the
 * right-hand label opens a forum-selection deep link. The static startActivity is the launcher
 * other screens call.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

public class MainPostTravelActivity extends BaseUiActivity {

    /**
     * Builds an explicit intent for this activity, with no extras, and starts it from the given
     * activity.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainPostTravelActivity.class);
        activity.startActivity(intent);
    }

    private MainPostTravelNoteFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_layout_main_hotel);

        // Fragments are added only on a fresh start. After recreation the FragmentManager restores
        // the fragment into the container itself, so adding another here would stack a second
        // copy.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragmentManager.findFragmentById(R.id.fragment) == null) {
                fragment = new MainPostTravelNoteFragment();

            } else {
                // A fragment already in the container is reused. It is removed and its back stack
                // entry popped first, so the add below does not attach the same instance twice.
                fragment = (MainPostTravelNoteFragment) fragmentManager.findFragmentById(R.id.fragment);
                transaction.remove(fragment);
                fragmentManager.popBackStack();
                transaction.commit();
                // A committed FragmentTransaction cannot be committed again, so a new transaction
                // is opened for the add.
                transaction = fragmentManager.beginTransaction();
            }
            transaction.add(R.id.fragment, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        View cityNameView = inflateLayout(R.layout.qy_view_search);
        final TextView rightView = (TextView) cityNameView.findViewById(R.id.tvRight);
        final TextView rightRealView = (TextView) cityNameView.findViewById(R.id.tvRightTitle);
        rightRealView.setText("目的地");
        ViewUtil.showView(rightRealView);
        rightView.setText("搜索精彩游记");
        addTitleBackView();
        // 居中模式
        View view = addTitleMiddleView(cityNameView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen and passes 2 as its second argument.
                QyerSearchActivity.startActivity(MainPostTravelActivity.this, 2);
            }
        });
        // The layout params are cast to Toolbar.LayoutParams because the middle view sits in the
        // toolbar. They are changed in place further down.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) view.getLayoutParams();

        rightRealView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the forum-selection URL through the app's URL router rather than starting
                // an activity directly.
                ActivityUrlUtil2.startActivityByHttpUrl(MainPostTravelActivity.this, "qyer://bbs/selectbbs/");
            }
        });

        // Setting the width on the existing params object stretches the search view across the
        // toolbar on the next layout pass.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
