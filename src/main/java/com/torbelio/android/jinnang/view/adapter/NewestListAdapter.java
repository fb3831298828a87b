/*
 * Lists the newest items from DataMgr through BaseListAdapter. After a redownload, cancel or
 * update dialog result the base class acts first, then the local list is flagged for a refresh and
 * this list's controller is asked to refresh, so setController must have been called beforehand.
 * Long clicks on rows are consumed without any action.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.view.controller.NewestListController;

import java.util.ArrayList;

public class NewestListAdapter extends BaseListAdapter {

	private NewestListController mParentController;

	public NewestListAdapter(Activity aty, ListView parentView) {
		super(aty);
		setParentView(parentView);
	}

	public void setController(NewestListController controller) {
		mParentController = controller;
	}

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		super.onDialogClickResult(type);
		switch (type) {
		case EReDownloadConfirm:
		case EReDownloadCancel:
		case EUpdateConfirm:
			// A change made from this list also alters local data, so the local list is marked to
			// be refreshed.
			Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
			mParentController.refreshAdapter();
			break;
		default:
			break;
		}
	}

	@Override
	protected ArrayList<JinNang> getJns() {
		return DataMgr.getInstance().getNewestJns();
	}

	@Override
	protected TAdapteType getAdapteType() {
		return TAdapteType.ENewest;
	}

	@Override
	public int getCount() {
		// Both branches yield the list size, zero included.
		if (getJns().size() != 0) {
			return getJns().size();
		} else {
			return 0;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long click so nothing further handles it.
		return true;
	}

}
