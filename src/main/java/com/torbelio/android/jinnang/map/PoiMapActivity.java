/*
 * Hosts a map screen for points of interest: it titles the screen from an intent extra, uses a
 * GoogleMapView when that view reports itself usable and otherwise falls back to an OsMapView,
 * then forwards lifecycle events, non-back clicks and dialog results to whichever view was picked.
 * The PoiMapView field is the one piece of shared state; it is set in init during onCreate, and
 * every later callback relies on it being assigned by then.
 */
package com.torbelio.android.jinnang.map;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener.TDialogClickType;
import com.torbelio.android.jinnang.utils.UmengEvent;

public class PoiMapActivity extends FragmentActivity implements
        OnClickListener, DialogListener {

    /** Static */
    public static int FROM_JINNANG_READER = 0;

    public static int FROM_JINNANG_POI_DETAIL = 1;

    public static int SINGLE_POI = 3;

    public static int MULTI_POI = 4;

    /**
     * Appended after the guide name to build the screen title, so a name X gives the title X地图.
     */
    private static final String STR_MAP = "地图";

    private PoiMapView mMv;

    /**
     * Built with this activity as both context and listener, so dialog button presses come back
     * through onDialogClickResult.
     */
    private DialogUtil mDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.poi_map);

        init();
    }

    private void init() {
        UmengEvent.event("poiMap");

        mDialogUtil = new DialogUtil(this, this);

        Bundle data = getIntent().getExtras();
        String jnName = data.getString("poi_local_jn_name");

        // 标题
        TextView tvTitle = (TextView) findViewById(R.id.poi_map_tv_title);
        // String.valueOf turns a missing name extra into the text null instead of throwing.
        tvTitle.setText(new StringBuilder(String.valueOf(jnName)).append(STR_MAP).toString());

        // 按钮
        View back = findViewById(R.id.poi_map_ib_back);
        back.setOnClickListener(this);

        mMv = new GoogleMapView(this);
        // The poi_map layout holds both map containers; exactly one is hidden in each branch so
        // only the chosen view's container shows.
        if (((GoogleMapView) mMv).checkValid()) {
            // 隐藏Android默认地图布局
            RelativeLayout osLayout = (RelativeLayout) findViewById(R.id.poi_map_root);
            osLayout.setVisibility(View.GONE);
        } else {
            View googleLayout = findViewById(R.id.poi_map_root_google);
            googleLayout.setVisibility(View.GONE);
            // Replaces the GoogleMapView instance, so every later callback reaches only the
            // OsMapView.
            mMv = new OsMapView(this);
        }
    }

    public DialogUtil getDialogUtil() {
        return mDialogUtil;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.poi_map_ib_back:
            finish();
            break;

        default:
            // Any click other than back that reaches this listener is handled by the active map
            // view.
            mMv.onClick(v);
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's resume, pause and destroy run right after the activity's own, keeping it
        // in step with the activity lifecycle.
        mMv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMv.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMv.onDestroy();
    }

    @Override
    public void onDialogClickResult(TDialogClickType clickType) {
        mMv.onDialogClickResult(clickType);
    }
}
