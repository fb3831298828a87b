// Stand-in for the Networkbench (Tingyun) agent's JSONArray instrumentation: the agent is not rebuilt here.
// It hands the call straight on to org.json.JSONArray.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
