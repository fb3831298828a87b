/*
 * Shows a fixed set of posts read from a bundled JSON asset in a two-column grid. It makes no
 * network request, and refresh and load-more are turned off. Every item click, child click or tap
 * on the "see more" footer opens the contract dialog, unless the user has already agreed to it.
 * Confirming that dialog finishes the activity. The first visit ever shows a one-time toast,
 * tracked by a flag in the common preferences.
 */
package com.torbelio.android.jinnang.activity.launcher.browsepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.IntentUtil;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.qy.qycontract.QyContractDialog;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.bean.dest.PostListBean;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.qyrouterlibrary.utils.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TempCommonPostByKeywordsActivity extends BaseHttpRvActivityEx<PostListBean> {


    private TagDetailPostRvAdapter2Temp mAdapter;
    /**
     * Footer view added under the list. Tapping it opens the contract dialog.
     */
    private View viewMore;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        //全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // Hides the base class toolbar so the grid fills the screen.
        goneView(getToolbar());
    }

    @Override
    protected void initContentView() {
        showSwipeRefresh();
        setPageLimit(10);
        getRecyclerView().setHasFixedSize(true);
        // Two staggered columns match the half-width cards. The spacing argument 5 matches the 5
        // dp gaps that HomePostProvider2Temp subtracts when sizing its columns.
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        PostItemDecoration gridSpacingItemDecoration = new PostItemDecoration(5);
        getRecyclerView().addItemDecoration(gridSpacingItemDecoration);


        mAdapter = new TagDetailPostRvAdapter2Temp(this);
        setAdapter(mAdapter);
        // Every click on an item, or on any of its registered children such as the like button,
        // goes to the contract dialog.
        mAdapter.setOnItemClickListener((adapter, view, i, item) -> {
            showDialogContract();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, i, item) -> {
            showDialogContract();
        });

        // Loads the asset on the main thread during setup.
        showLocalTempData();

        // The flag is saved before the toast appears, so the toast shows only on the first entry.
        if(!QaApplication.getCommonPrefs().isToTempPage()){
            QaApplication.getCommonPrefs().saveToTempPage(true);
            showToast("已进入基础模式，当前模式下不会收集信息");
        }
    }


    private void showLocalTempData() {
        // Stays empty if the asset cannot be read. The exception is only printed, and parsing then
        // runs on the empty text.
        String sJson = "";
        try {
            InputStream inputStream = getAssets().open("temp_post_list.json");
            sJson = IOUtil.readTextFromInputStream(inputStream);

        } catch (IOException e) {
            e.printStackTrace();
        }
        List postList = JSON.parseArray(sJson, PostItem.class);

        PostListBean bean = new PostListBean();
        bean.setEntry(postList);
        // Hands the bean to the base class, which gets the list back through
        // getListInvalidateContent.
        super.invalidateContent(bean);

        viewMore = View.inflate(this, R.layout.view_tab_bottom_see_more, null);
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDialogContract();
            }
        });

        addFooterView(viewMore);
        // Both are switched off because getRequest has no request to page through.
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);

    }

    private void showDialogContract() {
        // Once the user has agreed, clicks on this page do nothing.
        if(QyContractDialog.isAgree(this)){
            return;
        }
        new QyContractDialog.Builder(this).setClientPrivacyUrl("https://static.travelapp.example/open/mobile/user/privacy_agreement.html").setEventListener(new QyContractDialog.EventListener() {
            @Override
            public void onConfirm() {
                // Confirming closes this page. Cancelling leaves it open.
                finish();

            }
            @Override
            public void onCancel() {

            }
            @Override
            public void onClickContract(String contract) {
                // Opens the tapped contract link in an external browser.
                IntentUtil.toPhoneWebBrowser(TempCommonPostByKeywordsActivity.this,contract);
            }
        }).show();
    }

    @Override
    protected List<?> getListInvalidateContent(PostListBean bean) {
        return bean.getEntry();
    }

    @Override
    protected QyerRequest<PostListBean> getRequest(int page, int pageSize) {
        // No request is made, so the content comes only from the local asset.
        return null;
    }


    /**
     * Starts this page so the caller receives the result for requestCode when it closes.
     */
    public static void startActivityForResult(Activity mInstance, int requestCode) {
        Intent intent = new Intent(mInstance, TempCommonPostByKeywordsActivity.class);
        mInstance.startActivityForResult(intent, requestCode);
    }

}
