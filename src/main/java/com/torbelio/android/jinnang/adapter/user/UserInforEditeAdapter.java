/*
 * Adapter over UserProfile whose rows have layout id 0 and whose bind steps do nothing.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.bean.user.UserProfile;

/**
 * <li>Description: 个人信息编辑用的Adapter
 */
@Deprecated
public class UserInforEditeAdapter extends ExAdapter<UserProfile> {

	@Override
	public int getCount() {
		// Always reports five rows, whatever data has been set.
		return 5;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ItemView();
	}

	class ItemView extends ExViewHolderBase {

		@Override
		public int getConvertViewRid() {
			return 0;
		}

		@Override
		public void initConvertView(View convertView) {

		}

		@Override
		public void invalidateConvertView() {

		}

	}

}
