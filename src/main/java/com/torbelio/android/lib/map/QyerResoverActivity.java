/*
 * Declares an empty public class with no members.
 */
package com.torbelio.android.lib.map;

public class QyerResoverActivity {


}
