/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.torbelio.android.guide.bean.dest;

public class DestGuideItem {
}
