/*
 * Lists the user's postal addresses fetched from the server and marks the one whose id matches the
 * address the caller passed. Tapping the edit view opens UserAddressAddActivity for that row, the
 * title's add button opens it empty, and any other tap returns the row as "address". Both add and
 * edit share REQUEST_CODE_EDIT, and a successful result from either reloads the whole list.
 */
package com.torbelio.android.order.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.order.adapter.user.UserAddressListAdapter;
import com.torbelio.android.order.bean.user.UserPostAddressInfo;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.order.R;

import java.util.List;

import rx.functions.Action1;

/**
 * The user's postal addresses: a tap picks one and hands it back as "address"; "edit" opens it in
 * UserAddressAddActivity, and the title's add button adds a new one.
 */
public class UserAddressListActivity extends BaseHttpUiActivity {

    /**
     * Used for both adding and editing, so onActivityResult cannot tell them apart and reloads in
     * either case.
     */
    private static final int REQUEST_CODE_EDIT = 1;

    private UserAddressListAdapter mAdapter;
    /**
     * The caller's current choice, matched only by id. When it is null, no selection flags are
     * changed.
     */
    private UserPostAddressInfo mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate so it is already set during the base class's setup.
        mSelected = (UserPostAddressInfo) getIntent().getSerializableExtra("address");
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserAddressListAdapter(true);
        mAdapter.setOnItemClickListener(new OnItemClickListener<UserPostAddressInfo>() {
            @Override
            public void onItemClick(int position, View view, UserPostAddressInfo item) {
                // The same listener serves both actions, and the id of the clicked view decides
                // which one runs: tvEdit opens the editor, while any other view picks the row.
                if (view.getId() == R.id.tvEdit) {
                    UserAddressAddActivity.startActivityForResult(UserAddressListActivity.this, item, REQUEST_CODE_EDIT);
                } else {
                    finishWithAddress(item);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        setContentView(recyclerView);
        loadAddresses();
    }

    @Override
    protected void initTitleView() {
        setTitle("邮寄地址");
        addTitleBackView();
        addTitleRightView("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null makes UserAddressAddActivity start with an empty form.
                UserAddressAddActivity.startActivityForResult(UserAddressListActivity.this, null, REQUEST_CODE_EDIT);
            }
        });
    }

    private void loadAddresses() {
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getPostAddressList())
                .compose(this.<List<UserPostAddressInfo>>bindToLifecycle())
                .subscribe(new Action1<List<UserPostAddressInfo>>() {
                    @Override
                    public void call(List<UserPostAddressInfo> list) {
                        // Each row is selected exactly when its non-null id equals mSelected's id.
                        // For ids [a, b] and a selected b, the flags are [false, true], and a row
                        // with a null id is never selected.
                        if (list != null && mSelected != null) {
                            for (UserPostAddressInfo info : list) {
                                info.setSelected(info.getId() != null && info.getId().equals(mSelected.getId()));
                            }
                        }
                        // The full list replaces the adapter's data and the whole view is
                        // refreshed. A null list is passed through unchanged.
                        mAdapter.setData(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new JoyErrorAction());
    }

    private void finishWithAddress(UserPostAddressInfo address) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit returns a code other than RESULT_OK, so it does not trigger a
        // reload.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            loadAddresses();
        }
    }

    /**
     * selected may be null, in which case no row is marked.
     */
    public static void startActivityForResult(Activity activity, UserPostAddressInfo selected, int requestCode) {
        Intent intent = new Intent(activity, UserAddressListActivity.class);
        intent.putExtra("address", selected);
        activity.startActivityForResult(intent, requestCode);
    }
}
