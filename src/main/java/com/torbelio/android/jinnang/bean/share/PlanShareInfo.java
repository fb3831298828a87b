package com.torbelio.android.jinnang.bean.share;

/**
 * A trip plan to share (its id is the content id).
 */
public class PlanShareInfo extends BaseShare {
}
