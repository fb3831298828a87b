/*
 * Carries one payment outcome through the event bus: a channel name in payType, a status code from
 * the PAY_* constants, and an error code and message. The constructor sets every string to "" and
 * the status to 0. The message and error code getters also pass stored values through
 * TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.event;

import com.rentalor.util.TextUtil;

public class PayEvent {

	public final static int PAY_OK = 1;
	public final static int PAY_ERROR = 2;
	public final static int PAY_OUT_OF_TIME = 3;
	public final static int PAY_START_PLAT = 4;
	public final static int PAY_USER_CANCELED= 5;

    private String payType;
	private int payStatus;// 1:成功 2:失败 3:超时
	private String payErrorCode;
	private String msg;

    public PayEvent() {
        payType = "";
        // 0 matches no PAY_* constant, so an event posted without a status stays distinct from
        // every outcome.
        payStatus = 0;
        payErrorCode = "";
        msg = "";
    }
	
	public int getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public String getMsg() {
		return TextUtil.filterNull(msg);
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPayErrorCode() {
		return TextUtil.filterNull(payErrorCode);
	}

	public void setPayErrorCode(String payErrorCode) {
		this.payErrorCode = payErrorCode;
	}

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
