/*
 * Searches users within one seckill ranking and returns the tapped one to the caller. Each
 * non-empty text change aborts any running request and refreshes. Emptying the box only aborts and
 * hides the clear button. The search key refreshes when the text is not blank. Tapping a row hides
 * the keyboard, then finishes with RESULT_OK and the item under "data", which SecKillRankActivity
 * reads in onActivityResult.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.seckill.SecKillRankAdapter;
import com.torbelio.android.jinnang.bean.seckill.SecKillRankUser;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.io.Serializable;
import java.util.List;

public class SecKillRankSearchActivity extends QaHttpFrameXlvActivity<List<SecKillRankUser>> {
    private EditText         SearchET;
    private View             clear;

    private String           mId;
    private SoftInputHandler mSoftInputHandler;

    /**
     * The request code comes back in onActivityResult; the ranking activity passes its cheer task
     * id.
     */
    public static void startActivityForResult(Activity activity, String id, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SecKillRankSearchActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no initial refresh, so nothing is requested until the user types or searches.
        setContentListView();
    }

    @Override
    protected void initData() {
        mId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        mSoftInputHandler = new SoftInputHandler(this);
    }

    @Override
    protected void initTitleView() {
        View search = View.inflate(this, R.layout.act_search_title, null);

        SearchET = (EditText) search.findViewById(R.id.et_search);
        SearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Aborting first leaves only one request running, the one for the latest text.
                if (!TextUtil.isEmpty(s.toString())) {// 有文本
                    abortFrameHttpTaskIfRunning();
                    executeFrameRefresh();
                    showView(clear);
                } else {
                    abortFrameHttpTaskIfRunning();
                    hideView(clear);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        SearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action with non-blank text is consumed; other actions return
                // false so the editor handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtil.isEmptyTrim(v.getText().toString())) {
                    abortFrameHttpTaskIfRunning();
                    executeFrameRefresh();// 调用刷新动作
                    handled = true;
                }
                return handled;
            }
        });

        clear = search.findViewById(R.id.iv_clear_content);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // Setting empty text fires onTextChanged, which aborts the request and hides this
                // button.
                SearchET.setText("");
            }
        });
        // Hidden at the start because the box starts empty.
        hideView(clear);
        addTitleMiddleView(search);
        addTitleLeftBackView(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Back waits for the keyboard to hide before finishing.
                mSoftInputHandler.hideSoftInputPost(v, new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void initContentView() {
        setListViewBackground(android.R.color.white);
        // Declared final so the row listener can read the item at the tapped position.
        final SecKillRankAdapter mAdapter = new SecKillRankAdapter(true);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(final int position, View clickView) {
                mSoftInputHandler.hideSoftInputPost(clickView, new Runnable() {

                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        // The item is cast to Serializable, so adapter items must implement it or
                        // the cast throws ClassCastException.
                        bundle.putSerializable("data", (Serializable) mAdapter.getItem(position));
                        // The result reuses the launching intent, so its "id" extra travels back
                        // alongside "data".
                        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
                        finish();
                    }
                });
            }
        });
        setAdapter(mAdapter);
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        // The paging arguments are not sent; each request carries only the seckill id and the
        // box's text at the moment it starts.
        return new HttpFrameParams(SecKillHtpUtil.getSecKillRankSearch(mId, SearchET.getText().toString()),
                SecKillRankUser.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }
}
