package com.torbelio.android.jinnang.event;

/**
 * Description 删除发布后刷新biu tab事件
 */
public class BiuDeleteRfhEvent {




    /**
     * Carries no data; subscribers react to the event type alone.
     */
    public BiuDeleteRfhEvent() {
    }


}
