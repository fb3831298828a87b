/*
 * Lists the categories from DataMgr, with a blank header and a blank footer row around them.
 * Tapping a category sets DataMgr's display list by that category's name and opens
 * DisplayListActivity. It also sends an analytics event. A no-network panel offers settings and
 * retry buttons, which call into the host and so require it to be a MainTabsActivity.
 * showFailedView and showNormalView switch between that panel, the list and the empty view. onPre
 * hides the list while a request starts.
 */
package com.torbelio.android.jinnang.view.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.DisplayListActivity;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNangCategory;
import com.torbelio.android.jinnang.main.MainTabsActivity;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.CategoryListAdapter;

import java.util.ArrayList;

public class CategoryListController extends IViewController
{
    private CategoryListAdapter mListAdapter;

    private ListView mListView;

    private LinearLayout mLlFailed;

    private Button mBtnSetNet, mBtnRetry;

    public CategoryListController(Activity activity, View root)
    {
        this.mActivity = activity;
        // The root view must be a RelativeLayout, or the cast throws.
        mRoot = (RelativeLayout) root;
        init();
    }

    public void init()
    {
        initView();

        // The adapter is created after initView, so header and footer are added before setAdapter,
        // which older ListView versions require.
        mListAdapter = new CategoryListAdapter(mActivity, mListView);
        mListView.setAdapter(mListAdapter);
    }

    private void initView()
    {
        mListView = (ListView) mRoot.findViewById(R.id.mLvJinnangCategory);
        mListView.setOnItemClickListener(this);
        // The same blank layout is inflated twice, since one view instance cannot be both header
        // and footer.
        View header = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
        mListView.addHeaderView(header);
        View footer = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
        mListView.addFooterView(footer);
        // 无网页面
        mLlFailed = (LinearLayout) mRoot.findViewById(R.id.category_ll_failed);
        mBtnSetNet = (Button) mLlFailed.findViewById(R.id.btn_set_network);
        mBtnRetry = (Button) mLlFailed.findViewById(R.id.btn_retry);
        mBtnSetNet.setOnClickListener(this);
        mBtnRetry.setOnClickListener(this);

        // 空列表页面
        LinearLayout emptyView = (LinearLayout) mRoot.findViewById(R.id.category_ll_empty);
        // The ListView shows this view when the category adapter is empty; showFailedView and
        // showNormalView also set its visibility directly.
        mListView.setEmptyView(emptyView);

    }

    private ArrayList<JinNangCategory> getCategories()
    {
        return DataMgr.getInstance().getCategories();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // Row positions include the header, so with 3 categories, 0 is the header, 1 to 3 are
        // categories and 4 is the footer; both ends are ignored.
        if (position == 0 || position == getCategories().size() + 1)
        {
            return;
        }
        // For example, position 2 maps to category index 1.
        JinNangCategory jc = getCategories().get(position - 1);// 要减去头
        String name = jc.getValue(JinNangCategory.TCategoryAttr.EName);

        // 显示Category对应的锦囊表单
        DataMgr.getInstance().setDisplayJnsByName(name);
        startDisplayAct(name);

    }

    public void refreshAdapter()
    {
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPostExecute(int actionId, BaseResponse doPostResult)
    {

    }

    @Override
    public void running()
    {

    }

    @Override
    public void taskStoped(int actionId, Exception e)
    {

    }

    @Override
    public void onPre(int actionId)
    {
        mListView.setVisibility(View.INVISIBLE);
    }

    public void startDisplayAct(String jnName)
    {
        UmengEvent.event("allClickContinent", jnName);
        Intent intent = new Intent(mActivity, DisplayListActivity.class);

        intent.putExtra("jn_name", jnName);
        // Request code 103 identifies this screen's result in the host's onActivityResult.
        mActivity.startActivityForResult(intent, 103);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Both buttons cast the host, so this controller only works inside a MainTabsActivity.
            case R.id.btn_set_network:
                ((MainTabsActivity) mActivity).goToSystemSetting();
                break;
            case R.id.btn_retry:
                ((MainTabsActivity) mActivity).checkData();
                break;

            default:
                break;
        }
    }

    public void showFailedView()
    {
        mLlFailed.setVisibility(View.VISIBLE);
        // The empty view is hidden too, so only the failure panel is visible.
        mListView.getEmptyView().setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    public void showNormalView()
    {
        mLlFailed.setVisibility(View.GONE);
        // Emptiness is read from DataMgr rather than the adapter, to choose between the empty view
        // and the list.
        if (DataMgr.getInstance().getCategories().size() == 0)
        {
            mListView.getEmptyView().setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else
        {
            mListView.getEmptyView().setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }
}
