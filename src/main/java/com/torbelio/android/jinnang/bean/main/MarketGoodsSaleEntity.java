/*
 * Declares no fields or methods, so an instance carries no data beyond being Serializable.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class MarketGoodsSaleEntity implements Serializable {


}
