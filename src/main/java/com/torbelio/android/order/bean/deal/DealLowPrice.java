/*
 * A serializable wrapper pairing a message with optional low-price tag details. Whether it is
 * usable is worked out from those details in isEnable, not read from a stored flag.
 */
package com.torbelio.android.order.bean.deal;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

public class DealLowPrice implements Serializable{
	private String msg="";
	private Lowtaginfo lowtaginfo;
	boolean enable;
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public Lowtaginfo getLowtaginfo() {
		return lowtaginfo;
	}
	public void setLowtaginfo(Lowtaginfo lowtaginfo) {
		this.lowtaginfo = lowtaginfo;
	}
	
	/**
	 * Short-circuit order means each later call runs only after the earlier null checks pass:
	 * lowtaginfo present, then a tag name that is non-empty per TextUtil, then product info
	 * present, then a product id that is non-empty per TextUtil.
	 */
	public boolean isEnable(){
		return lowtaginfo!=null&& TextUtil.isNotEmpty(lowtaginfo.getLowtagname())&&lowtaginfo.getProduct_info()!=null
		&&	TextUtil.isNotEmpty(lowtaginfo.getProduct_info().getId());
	}
	
}
