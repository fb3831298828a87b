/*
 * Holds several RouteQyer entries on one method, also kept at runtime for reflection.
 */
package com.torbelio.qyrouterlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Routes {
    RouteQyer[] value();
}
