/*
 * Holds three strings used when confirming a deal: a reserve label, a need value and content.
 * Every setter filters its input through TextUtil.filterNull.
 */
package com.torbelio.android.order.bean.deal;

import com.ixletro.utils.TextUtil;

public class DealConfirm {

	private String	reserve_label	= "";
	private String	need			= "";
	private String	content			= "";

	public String getReserve_label() {
		return reserve_label;
	}

	public void setReserve_label(String reserve_label) {
		this.reserve_label = TextUtil.filterNull(reserve_label);
	}

	public String getNeed() {
		return need;
	}

	public void setNeed(String need) {
		this.need = TextUtil.filterNull(need);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = TextUtil.filterNull(content);
	}

}
