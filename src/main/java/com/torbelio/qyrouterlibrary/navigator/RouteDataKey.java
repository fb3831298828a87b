package com.torbelio.qyrouterlibrary.navigator;

/**
 * Common parent of the navigators; the route data keys they share stand here.
 */
public interface RouteDataKey {
}
