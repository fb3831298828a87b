/*
 * Holds nothing: a Serializable class with no fields, methods or serialVersionUID.
 */
package com.torbelio.android.jinnang.bean.draft;

import java.io.Serializable;

public class NoteTag implements Serializable {
}
