/*
 * Destination-screen item that carries no data, only view-type code 3.
 */
package com.torbelio.android.jinnang.bean.main.dest;

import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class AllCountryData implements IMainDestItem {

	@Override
	public int getItemIType() {
		return 3;
	}

}
