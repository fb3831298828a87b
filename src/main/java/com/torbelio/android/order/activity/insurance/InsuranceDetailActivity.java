/*
 * Shows an insurance product's details as one list: the detail sections first, then the policy
 * document rows. Both come from parcelable list extras written by startActivity, and the title
 * comes from a string extra. The adapter draws each row by its IInsuranceDetailItem type. Only
 * document rows react to taps, and they hand their url to ACTION_VIEW.
 */
package com.torbelio.android.order.activity.insurance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.order.adapter.insurance.InsuranceDetailRvAdapter;
import com.torbelio.android.order.bean.InsuranceProductsInfo;
import com.torbelio.android.order.bean.insurance.IInsuranceDetailItem;
import com.torbelio.android.order.bean.insurance.InsuranceDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an insurance product's details: its titled sections, then its policy documents, which
 * open in the browser.
 */
public class InsuranceDetailActivity extends BaseUiActivity {

    /**
     * These keys pair startActivity with onCreate and initTitleView, so the two sides must change
     * together.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DETAIL = "detail";
    private static final String EXTRA_PDFS = "pdfs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);

        // Adding detail before pdfs is what places the sections above the documents on screen.
        List<IInsuranceDetailItem> items = new ArrayList<>();
        ArrayList<InsuranceDetailItem> detail = getIntent().getParcelableArrayListExtra(EXTRA_DETAIL);
        ArrayList<InsuranceProductsInfo.InsuranceInstruction> pdfs = getIntent().getParcelableArrayListExtra(EXTRA_PDFS);
        // Either extra may be null when the caller passed null; isNotEmpty skips that part instead
        // of adding nothing or throwing.
        if (CollectionUtil.isNotEmpty(detail)) {
            items.addAll(detail);
        }
        if (CollectionUtil.isNotEmpty(pdfs)) {
            items.addAll(pdfs);
        }
        InsuranceDetailRvAdapter adapter = new InsuranceDetailRvAdapter();
        // The click handler checks the row type, so tapping a section row does nothing.
        adapter.setOnItemClickListener((a, view, position, data) -> {
            if (data instanceof InsuranceProductsInfo.InsuranceInstruction) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((InsuranceProductsInfo.InsuranceInstruction) data).getUrl())));
            }
        });
        // The adapter is bound to the RecyclerView before setNewData, so the items are shown in
        // that view.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(items);
    }

    @Override
    protected void initTitleView() {
        // The title is read from the intent each time the title bar is built, and it is null if
        // the caller passed null.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        addTitleBackView();
    }

    public static void startActivity(Activity activity, String title, ArrayList<InsuranceDetailItem> detail,
                                     ArrayList<InsuranceProductsInfo.InsuranceInstruction> pdfs) {
        Intent intent = new Intent(activity, InsuranceDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putParcelableArrayListExtra(EXTRA_DETAIL, detail);
        intent.putParcelableArrayListExtra(EXTRA_PDFS, pdfs);
        activity.startActivity(intent);
    }
}
