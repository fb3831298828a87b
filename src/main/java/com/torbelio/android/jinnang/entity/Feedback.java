/*
 * Serializable class with no fields, holding only its fixed serialization version id.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

public class Feedback implements Serializable {

    private static final long serialVersionUID = -431507951921319604L;
}
