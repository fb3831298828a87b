/*
 * Declares nothing itself and only exposes the members of RouteDataKey.
 */
package com.torbelio.qyrouterlibrary.navigator;

public interface Navigator extends RouteDataKey {
}
