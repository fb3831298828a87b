/*
 * Builds the destination page's header strip, which holds a search box and a collection icon. Each
 * tap records an analytics event and then opens the matching screen. onCreateView inflates the
 * layout and binds it through ButterKnife, which fills the two view fields and wires both click
 * handlers.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.user.UserFavActivity;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.util.UmengAgent;

public class MainDestHeaderWidgetRv extends ExLayoutWidget implements QaDimenConstant {

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    public MainDestHeaderWidgetRv(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... obj) {
        View contentView = View.inflate(activity, R.layout.view_main_dest_search, null);
        // Binding has to follow inflation because it looks the views up inside contentView.
        // Without it, tvSearch and ivCollect stay null and neither click handler is ever attached.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @OnClick(R.id.tvSearch)
    public void onSearchClick(View view) {
        // 目的地首页跳转-搜索栏
        UmengAgent.onEvent(getActivity(), "place_search");
        QyerSearchActivity.startActivity(getActivity());
    }

    @OnClick(R.id.ivCollect)
    public void onCollectClick(View view) {
        // 目的地首页跳转-收藏
        UmengAgent.onEvent(getActivity(), "place_mycollection");
        UserFavActivity.startActivity(getActivity());
    }
}
