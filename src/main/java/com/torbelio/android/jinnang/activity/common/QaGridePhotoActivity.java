/*
 * Shows a list of image paths or URLs in a single ListView, titled from the "title" extra. Tapping
 * an item opens QaListPhotoViewActivity on the same list at the tapped position. The starter
 * refuses to open the screen for an empty list.
 */
package com.torbelio.android.jinnang.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.common.PhotoAllAdapter;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;

public class QaGridePhotoActivity extends QyerActivity{

    public static void startActivityByList(Activity activity, String title, ArrayList<String> data) {
        // A null or empty list starts nothing, so this screen is never opened with nothing to
        // show.
        if(CollectionUtil.isEmpty(data)){
            return;
        }
        Intent intent = new Intent(activity, QaGridePhotoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is a bare ListView with id lv; initContentView later looks it up by that id.
        setContentView(ViewUtil.getCleanListView(this,R.id.lv));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initContentView() {
        // The unchecked cast relies on the starter having put an ArrayList<String> under "data".
        final ArrayList<String> datas = (ArrayList<String>) getIntent().getSerializableExtra("data");
        PhotoAllAdapter adapter = new PhotoAllAdapter();
        adapter.setData(datas);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View itemView) {
                // Passes the full list and the tapped index, so the pager opens on that photo with
                // the title indicator shown.
                QaListPhotoViewActivity.startListPhotoViewActivity(QaGridePhotoActivity.this,datas, position);
            }
        });
        // Empty views serve as header and footer, so the 8dp divider also shows above the
        // first and below the last photo.
        View fillView = new View(this);
        ListView lv = (ListView) findViewById(R.id.lv);
        // The 8dp gap is converted to pixels for this device's density.
        lv.setDividerHeight(DensityUtil.dip2px(8));
        lv.addHeaderView(fillView);
        lv.addFooterView(new View(this));
        lv.setAdapter(adapter);
    }
}
