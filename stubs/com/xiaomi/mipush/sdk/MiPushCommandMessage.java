// Stand-in for Xiaomi push's MiPushCommandMessage (Xiaomi push is not served here).
// A plain holder of a command's name, result code and arguments.
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {

    private String command;
    private long resultCode;
    private List<String> commandArguments = new ArrayList<String>();

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage command = " + command + ", resultCode = " + resultCode
                + ", arguments = " + commandArguments;
    }
}
