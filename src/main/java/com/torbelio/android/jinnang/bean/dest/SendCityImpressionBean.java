/*
 * Declares no fields beyond serialVersionUID, so it serializes as an empty object.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class SendCityImpressionBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
