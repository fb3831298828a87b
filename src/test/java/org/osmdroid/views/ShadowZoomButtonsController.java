/*
 * Robolectric shadow that replaces only ZoomButtonsController's two enable setters with empty
 * bodies.
 */
package org.osmdroid.views;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host support, not the library: osmdroid's MapView (served) enables its zoom buttons whenever its tile source or
 * zoom changes, but under Robolectric the platform's ZoomButtonsController builds no zoom controls, so those calls
 * land here and do nothing. Registered for every test and the start in robolectric.properties.
 */
@Implements(ZoomButtonsController.class)
public class ShadowZoomButtonsController {

    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }
}
