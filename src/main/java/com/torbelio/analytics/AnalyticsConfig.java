/*
 * Empty analytics configuration class with no fields or methods.
 */
package com.torbelio.analytics;

public class AnalyticsConfig {

}
