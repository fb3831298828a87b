/*
 * Serializable class with no fields, holding only its fixed serialization version id.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

public class AddComment implements Serializable {

	private static final long serialVersionUID = 87385167385832136L;
}
