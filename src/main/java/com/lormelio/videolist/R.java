package com.lormelio.videolist;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int layoutManager = 2130969126;
        public static final int reverseLayout = 2130969521;
        public static final int scaleType = 2130969539;
        public static final int spanCount = 2130969615;
        public static final int stackFromEnd = 2130969720;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165379;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165380;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165381;

        private dimen() {
        }
    }

    public static final class id {
        public static final int center = 2131296532;
        public static final int centerBottom = 2131296533;
        public static final int centerBottomCrop = 2131296534;
        public static final int centerCrop = 2131296535;
        public static final int centerInside = 2131296536;
        public static final int centerTop = 2131296538;
        public static final int centerTopCrop = 2131296539;
        public static final int endInside = 2131296726;
        public static final int fitCenter = 2131296835;
        public static final int fitEnd = 2131296836;
        public static final int fitStart = 2131296837;
        public static final int fitXY = 2131296838;
        public static final int item_touch_helper_previous_elevation = 2131297200;
        public static final int leftBottom = 2131297551;
        public static final int leftBottomCrop = 2131297552;
        public static final int leftCenter = 2131297553;
        public static final int leftCenterCrop = 2131297554;
        public static final int leftTop = 2131297556;
        public static final int leftTopCrop = 2131297557;
        public static final int none = 2131298054;
        public static final int rightBottom = 2131298268;
        public static final int rightBottomCrop = 2131298269;
        public static final int rightCenter = 2131298270;
        public static final int rightCenterCrop = 2131298271;
        public static final int rightTop = 2131298273;
        public static final int rightTopCrop = 2131298274;
        public static final int startInside = 2131298715;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820633;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842993, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130969126, 2130969521, 2130969615, 2130969720};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] scaleStyle = {2130969539};
        public static final int scaleStyle_scaleType = 0;

        private styleable() {
        }
    }
}
