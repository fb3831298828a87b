/*
 * Builds the search bar of the destination page: onCreateView inflates the layout and
 * initContentView wires its two controls. Each click first logs an event and then opens a screen,
 * the search text opening QyerSearchActivity and the collect icon opening the user's favourites in
 * UserFavActivity.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.user.UserFavActivity;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * 主目的地搜索框
 */
public class MainDestSearchWidget extends ExLayoutWidget {

    private TextView tvSearch;
    private ImageView ivCollect;

    public MainDestSearchWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_main_dest_search, null);
        initContentView(contentView);
        return contentView;
    }

    /**
     * Both views must exist in view_main_dest_search; findViewById returns null for a missing id,
     * and setOnClickListener would then throw a NullPointerException.
     */
    private void initContentView(View contentView) {
        tvSearch = (TextView) contentView.findViewById(R.id.tvSearch);
        ivCollect = (ImageView) contentView.findViewById(R.id.ivCollect);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "place_search");
                QyerSearchActivity.startActivity(getActivity());
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "place_mycollection");
                UserFavActivity.startActivity(getActivity());
            }
        });
    }
}
