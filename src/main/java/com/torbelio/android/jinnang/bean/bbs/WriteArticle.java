/*
 * An empty Serializable type with no fields or methods.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;

public class WriteArticle implements Serializable {
}
