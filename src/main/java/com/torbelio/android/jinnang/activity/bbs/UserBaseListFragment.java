/*
 * Base for a user's post lists in a paged list fragment. newInstance packs the uid, the self flag
 * and the type into the arguments, and initData reads them back. initContentView installs the
 * subclass's adapter, and onActivityCreated builds the list and starts the first request. Each
 * page request comes from getXListViewRequest with the frame's current start index and limit.
 * Deleting a row passes through a confirmation, a network check and the subclass's request, and on
 * success the item is removed from mAdapter. The click callbacks are empty hooks for subclasses.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.volley.Request;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action1;

/**
 * A paged list of one user's posts of one kind (the "type" argument), shown on the user's pages.
 * The arguments (user id, whether it is the signed-in user's own list, and the type) are set by
 * newInstance; subclasses give the adapter and the request. Rows can be deleted after a
 * confirmation.
 */
public abstract class UserBaseListFragment<T> extends QaHttpFrameXlvFragment<T>
        implements OnItemViewClickListener, OnItemViewLongClickListener {

    private static final String KEY_UID = "uid";
    private static final String KEY_IS_USER_SELF = "isUserSelf";
    private static final String KEY_TYPE = "type";

    protected ExAdapter mAdapter;
    private String mUid;
    private boolean mIsUserSelf;
    private int mType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is created before the first request is launched, since the result is shown
        // through the list's adapter.
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // With no arguments the fields keep their defaults: a null uid, false and type 0.
        if (args != null) {
            mUid = args.getString(KEY_UID);
            mIsUserSelf = args.getBoolean(KEY_IS_USER_SELF);
            mType = args.getInt(KEY_TYPE);
        }
    }

    @Override
    protected void initContentView() {
        // Kept in mAdapter as well, because executeDelete removes rows from it directly while the
        // ListView may hold it wrapped.
        mAdapter = getAdapter();
        setAdapter(mAdapter);
    }

    protected abstract ExAdapter getAdapter();

    @Override
    protected Request<T> getRequest() {
        // The start index and limit come from the paging frame, so a subclass only maps them onto
        // a request.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    public void onItemViewClick(int position, View view) {
    }

    @Override
    public void onItemViewLongClick(int position, View view) {
    }

    public String getUid() {
        return mUid;
    }

    /**
     * Writes only the field; the arguments still hold the uid given to newInstance.
     */
    public void setUid(String uid) {
        mUid = uid;
    }

    public boolean isUserSelf() {
        return mIsUserSelf;
    }

    public int getType() {
        return mType;
    }

    /**
     * Asks before deleting; on confirmation runs the request and takes the row out of the list
     * once the server has answered.
     */
    protected <V> void showDeleteDialog(final Object item, final Request<V> request) {
        QaDialogUtil.getCommonDeleteDialog(getActivity(), new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                // The dialog is dismissed before the request starts, so a slow delete leaves no
                // dialog on screen.
                dialog.dismiss();
                executeDelete(item, request);
            }
        }).show();
    }

    private <V> void executeDelete(final Object item, Request<V> request) {
        // When offline, only a toast is shown and the row stays.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        showToast(R.string.toast_delete_ing);
        // The item is removed only in the success callback, so a failed delete leaves the list
        // unchanged.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<V>() {
            @Override
            public void call(V result) {
                // If initContentView has not run, mAdapter is null and the success only shows its
                // toast.
                if (mAdapter != null) {
                    mAdapter.remove(item);
                    mAdapter.notifyDataSetChanged();
                    // When the last row goes, the content is hidden and the empty tip is shown
                    // instead of an empty list.
                    if (mAdapter.isEmpty()) {
                        hideContent();
                        showEmptyTip();
                    }
                }
                showToast(R.string.toast_delete_success);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError error) {
                // The base error action runs first; the failure toast is skipped when the request
                // was cancelled.
                super.call(error);
                if (!error.isCancelCaused()) {
                    showToast(R.string.toast_common_delete_failed);
                }
            }
        });
    }

    public static Fragment newInstance(Context context, String uid, boolean isUserSelf, int type,
                                       Class<? extends Fragment> clazz) {
        return newInstance(context, null, uid, isUserSelf, type, clazz);
    }

    public static Fragment newInstance(Context context, Bundle argsBundle, String uid, boolean isUserSelf,
                                       int type, Class<? extends Fragment> clazz) {
        // The caller's bundle is copied and left unchanged; the three keys overwrite any entries
        // of the same name in the copy.
        Bundle bundle = argsBundle == null ? new Bundle() : new Bundle(argsBundle);
        bundle.putString(KEY_UID, uid);
        bundle.putBoolean(KEY_IS_USER_SELF, isUserSelf);
        bundle.putInt(KEY_TYPE, type);
        // Fragment.instantiate builds clazz through its public no-argument constructor, so every
        // subclass needs one.
        return Fragment.instantiate(context, clazz.getName(), bundle);
    }
}
