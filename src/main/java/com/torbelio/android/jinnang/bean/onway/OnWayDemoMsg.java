/*
 * Builds a fixed list of demo chat messages by pairing each entry of the onway_chatroom_demo
 * string array with the avatar drawable at the same position. The constructor fills the whole list
 * once from the given Context's resources, and getDemoMsgs hands out that same list afterwards.
 */
package com.torbelio.android.jinnang.bean.onway;

import android.content.Context;

import com.torbelio.android.jinnang.R;

import java.util.ArrayList;
import java.util.List;

public class OnWayDemoMsg {

    /**
     * Filled only by the constructor, in the same order as the string array.
     */
    private List<DemoMsg> mDemoMsgs = new ArrayList<OnWayDemoMsg.DemoMsg>();

    public OnWayDemoMsg(Context context) {
        String[] contents = context.getResources().getStringArray(R.array.onway_chatroom_demo);
        // The string at position i gets avatar i, so the first string uses avatar 1. The array
        // holds 18 drawables, so the string resource must have at most 18 entries, or avatars[i]
        // throws ArrayIndexOutOfBoundsException.
        int[] avatars = { R.drawable.ic_onway_demo_avatar_1, R.drawable.ic_onway_demo_avatar_2, R.drawable.ic_onway_demo_avatar_3,
                R.drawable.ic_onway_demo_avatar_4, R.drawable.ic_onway_demo_avatar_5, R.drawable.ic_onway_demo_avatar_6,
                R.drawable.ic_onway_demo_avatar_7, R.drawable.ic_onway_demo_avatar_8, R.drawable.ic_onway_demo_avatar_9,
                R.drawable.ic_onway_demo_avatar_10, R.drawable.ic_onway_demo_avatar_11, R.drawable.ic_onway_demo_avatar_12,
                R.drawable.ic_onway_demo_avatar_13, R.drawable.ic_onway_demo_avatar_14, R.drawable.ic_onway_demo_avatar_15,
                R.drawable.ic_onway_demo_avatar_16, R.drawable.ic_onway_demo_avatar_17, R.drawable.ic_onway_demo_avatar_18, };
        for (int i = 0; i < contents.length; i++) {
            DemoMsg demoMsg = new DemoMsg();
            demoMsg.setAvatar(avatars[i]);
            demoMsg.setMsg(contents[i]);
            mDemoMsgs.add(demoMsg);
        }
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up in later calls.
     */
    public List<DemoMsg> getDemoMsgs() {
        return mDemoMsgs;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the OnWayDemoMsg that created
     * it.
     */
    public class DemoMsg {

        private String msg;
        private int avatar;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int avatar) {
            this.avatar = avatar;
        }
    }
}
