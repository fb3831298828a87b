/*
 * Carries one int state, which getEnabled reads back; the constructor checks no range.
 */
package com.torbelio.camera.framework.view;

/**
 * 录音面板告诉编辑页"下一步"按钮的状态：0 不可点，1 可点（完成），2 可点（下一步）。
 */
public class NextStepEvent {
    private final int enabled;

    public NextStepEvent(int enabled) {
        this.enabled = enabled;
    }

    public int getEnabled() {
        return enabled;
    }
}
