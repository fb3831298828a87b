/*
 * An empty Serializable type that declares no fields or methods of its own.
 */
package com.torbelio.android.jinnang.bean.bbs.partner;

import java.io.Serializable;

public class PublishPartnerBean implements Serializable {
}
