/*
 * Configures the expandable list base adapter for display use, attached to the given ListView.
 * When a re-download is confirmed or cancelled, or an update is confirmed, it first lets the base
 * class handle the choice, then flags the local and recommended lists for refresh and redraws its
 * own rows.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.utils.DialogUtil;

public class DisplayListAdapter extends ExpandableListAdapter {

	/**
	 * @param act
	 *            根Activity
	 * @param parentView
	 *            根ListView
	 */
	public DisplayListAdapter(Activity act, ListView parentView) {
		super(act);
		setParentView(parentView);
	}

	@Override
	protected BaseListAdapter.TAdapteType getAdapteType() {
		return BaseListAdapter.TAdapteType.EDisplay;
	}

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType eDialogType) {
		// The base handling runs before the refresh flags are set.
		super.onDialogClickResult(eDialogType);
		switch (eDialogType) {
		case EReDownloadConfirm:
		case EReDownloadCancel:
		case EUpdateConfirm:
			// Both list flags are set so that each of those lists knows to reload; other dialog
			// results leave them untouched.
			Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
			Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
			notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
