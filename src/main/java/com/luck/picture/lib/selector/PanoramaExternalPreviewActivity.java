/*
 * Shows a panorama image loaded by Glide from the "media" intent extra and ties the image view to
 * a gyroscope observer. The observer is registered while the activity is resumed and unregistered
 * on pause, so sensor updates only arrive while the screen is in the foreground.
 */
package com.luck.picture.lib.selector;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.panorama.GyroscopeObserver;
import com.luck.picture.lib.widget.panorama.PanoramaImageView;

/**
 * 360全景预览
 */
public class PanoramaExternalPreviewActivity extends Activity {

    private GyroscopeObserver gyroscopeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_camera_panorama_preview);
        gyroscopeObserver = new GyroscopeObserver();
        final PanoramaImageView panoramaImageView = findViewById(R.id.panorama_image_view);
        String uri = getIntent().getStringExtra("media");
        // A null or empty extra loads nothing, so the view stays blank.
        if (uri != null && !uri.isEmpty()) {
            Glide.with(this)
                    .asBitmap()
                    .load(uri)
                    .into(new ImageViewTarget<Bitmap>(panoramaImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The observer and progress are attached only once the bitmap has
                            // arrived, not when the view is created.
                            panoramaImageView.setImageBitmap(resource);
                            panoramaImageView.setGyroscopeObserver(gyroscopeObserver);
                            panoramaImageView.setProgress(0.8f);
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        gyroscopeObserver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gyroscopeObserver.unregister();
    }
}
