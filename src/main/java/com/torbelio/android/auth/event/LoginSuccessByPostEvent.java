/*
 * Empty marker object with no state, so only its type carries meaning.
 */
package com.torbelio.android.auth.event;

public class LoginSuccessByPostEvent {
    public LoginSuccessByPostEvent() {
    }
}
