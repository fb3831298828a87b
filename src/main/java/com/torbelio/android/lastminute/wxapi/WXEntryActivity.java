/*
 * Exposes the inherited WXAuthActivty behaviour unchanged under this package's wxapi path.
 */
package com.torbelio.android.lastminute.wxapi;

import com.torbelio.android.auth.sso.weixin.WXAuthActivty;

public class WXEntryActivity extends WXAuthActivty {
}
