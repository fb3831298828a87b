/*
 * Declares a single no-argument callback for country-code events.
 */
package com.torbelio.android.auth.manager;

public interface CountryCodeListener {
      void onCodeListener();
}
