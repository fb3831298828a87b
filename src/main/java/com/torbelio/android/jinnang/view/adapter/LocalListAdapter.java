/*
 * Lists the locally stored items from DataMgr through the shared BaseListAdapter behaviour, shown
 * with a yyyy-MM-dd date format. When a redownload, cancel, delete or update dialog result comes
 * back, the base class handles it first and then the controller set through setController rebuilds
 * the list, so setController must run before such a result arrives.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.view.controller.LocalListController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LocalListAdapter extends BaseListAdapter {

	private LocalListController mParentController;

	public LocalListAdapter(Activity aty, ListView parentView) {
		super(aty);
		setParentView(parentView);
		// Sets the date format field inherited from BaseListAdapter.
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	public void setController(LocalListController controller) {
		mParentController = controller;
	}

	@Override
	public int getCount() {
		return getJns().size();
	}

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		super.onDialogClickResult(type);
		switch (type) {
		case EReDownloadConfirm:
		case EReDownloadCancel:
		case EDeleteConfirm:
		case EUpdateConfirm:
			mParentController.refreshAdapter();
			break;
		default:
			break;
		}
	}

	@Override
	protected ArrayList<JinNang> getJns() {
		return DataMgr.getInstance().getLocalJns();
	}

	@Override
	protected TAdapteType getAdapteType() {
		return TAdapteType.ELocal;
	}

	@Override
	public boolean isEmpty() {
		// The list counts as empty only when both the local list and the task list in DataMgr are
		// empty.
		if (getJns().size() == 0 && DataMgr.getInstance().getTaskJns().size() == 0) {
			return true;
		}
		return false;
	}

}
