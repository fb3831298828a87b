/*
 * Wraps one Register object with the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.Register;

import java.io.Serializable;

public class RegistResponse  extends BaseResponse implements Serializable {
	private static final long serialVersionUID = -4699177622746900411L;
	private Register register;

	/**
	 * Returns the Register stored by setRegister, or null if it was never set.
	 */
	public Register getToken() {
		return register;
	}

	public void setRegister(Register register) {
		this.register = register;
	}
}
