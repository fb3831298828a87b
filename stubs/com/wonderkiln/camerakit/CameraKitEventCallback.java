/*
 * Stand-in for CameraKit's callback that receives a camera event's result.
 */
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {

    void callback(T event);
}
