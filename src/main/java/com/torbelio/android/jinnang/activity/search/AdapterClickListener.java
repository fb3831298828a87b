/*
 * Callback contract through which an adapter hands a Bundle of item data to its host when an item
 * is clicked.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;

public interface AdapterClickListener {

    void OnClickListener(Bundle b);
}
