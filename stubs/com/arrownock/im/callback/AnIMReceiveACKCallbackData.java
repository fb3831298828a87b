// Stand-in for the Arrownock IM SDK's AnIMReceiveACKCallbackData (the Arrownock IM service is not rebuilt here).
// The holder of a received delivery receipt; the app reads nothing from it, and the stand-in,
// which connects to nothing, never reports one.
package com.arrownock.im.callback;

public class AnIMReceiveACKCallbackData {
}
