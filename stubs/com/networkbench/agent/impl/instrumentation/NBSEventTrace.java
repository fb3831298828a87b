// Stand-in for the Networkbench (Tingyun) agent's event tracing: the agent is not rebuilt here.
// It records nothing; each call only lets the instrumented listener run on.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }

    public static void onTouchEvent(View view, MotionEvent event) {
    }
}
