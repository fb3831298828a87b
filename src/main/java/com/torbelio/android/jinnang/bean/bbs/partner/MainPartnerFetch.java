/*
 * Bundles a list of partner items with a list of partner tips so both can come back from one
 * fetch. Each list is stored and returned as the same reference.
 */
package com.torbelio.android.jinnang.bean.bbs.partner;

import java.util.List;

public class MainPartnerFetch {
	private List<PartnerItem> partnerItems;
	private List<PartnerTip> partnerTips;

	public List<PartnerItem> getPartnerItems() {
		return partnerItems;
	}

	public void setPartnerItems(List<PartnerItem> partnerItems) {
		this.partnerItems = partnerItems;
	}

	public List<PartnerTip> getPartnerTips() {
		return partnerTips;
	}

	public void setPartnerTips(List<PartnerTip> partnerTips) {
		this.partnerTips = partnerTips;
	}
}
