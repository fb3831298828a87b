package com.torbelio.android.auth;

/**
 * Shared by the register and send-code screens.
 */
public interface LoginRegistConfig {
}
