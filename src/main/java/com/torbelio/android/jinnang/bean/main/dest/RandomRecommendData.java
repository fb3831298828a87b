/*
 * Holds one random-recommendation bean as a destination-screen item with view-type code 2; the
 * bean is null until setRandom runs.
 */
package com.torbelio.android.jinnang.bean.main.dest;

import com.torbelio.android.jinnang.bean.dest.MainDestRandomRecommend;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class RandomRecommendData implements IMainDestItem {
	private MainDestRandomRecommend	random;

	public MainDestRandomRecommend getRandom() {
		return random;
	}

	public void setRandom(MainDestRandomRecommend random) {
		this.random = random;
	}

	@Override
	public int getItemIType() {
		return 2;
	}
}
