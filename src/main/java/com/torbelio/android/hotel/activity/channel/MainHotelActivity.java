package com.torbelio.android.hotel.activity.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.hotel.R;

/**
 * The hotel channel as a screen of its own: the channel fragment (MainHotelRvFragment) fills it.
 */
public class MainHotelActivity extends BaseUiActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainHotelActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_content);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, MainHotelRvFragment.instantiate(this))
                    .commit();
        }
    }

    @Override
    protected void initTitleView() {
        addTitleBackView();
        setTitle("酒店");
    }
}
