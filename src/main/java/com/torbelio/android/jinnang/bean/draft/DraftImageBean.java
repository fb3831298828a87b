/*
 * Declares no fields or methods and no serialVersionUID; it is only a Serializable type.
 */
package com.torbelio.android.jinnang.bean.draft;

import java.io.Serializable;

public class DraftImageBean implements Serializable {
}
