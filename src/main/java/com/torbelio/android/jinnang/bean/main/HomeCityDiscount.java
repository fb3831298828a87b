package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

/**
 * Declares no fields or methods; an instance holds nothing beyond what Serializable marks.
 */
public class HomeCityDiscount implements Serializable {


}
