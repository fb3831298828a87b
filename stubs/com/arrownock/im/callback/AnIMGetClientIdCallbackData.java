// Stand-in for the Arrownock IM SDK's AnIMGetClientIdCallbackData (the Arrownock IM service is not rebuilt here).
// The holder of the result of a client id request; the app reads nothing from it, and the stand-in,
// which connects to nothing, never reports one.
package com.arrownock.im.callback;

public class AnIMGetClientIdCallbackData {
}
