/*
 * Callbacks a host implements for the emoji panel: a chosen emoji, the delete key, and a send with
 * text.
 */
package com.torbelio.android.jinnang.activity.onway.emoji;

import com.torbelio.android.jinnang.bean.emoji.Emoji;

/**
 * What the emoji panel reports to its host.
 */
public interface OnOperationListener {

    void selectedEmoji(Emoji emoji);

    void send(String content);

    void selectedBackSpace();
}
