/*
 * Serializable class with no fields, holding only its fixed serialization version id.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

public class DownRecord implements Serializable {

	private static final long serialVersionUID = -6684450968545679920L;
}
