/*
 * Stand-in for the legacy WeChat SDK's request base (com.tencent.mm.sdk, not the served opensdk).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
