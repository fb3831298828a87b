/*
 * Shows a single image in a dialog with a transparent window background. setContentImage stores
 * the image resource, and initContentView applies it, so it must be set before that runs.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.torbelio.android.jinnang.R;

public class QaImageDialog extends QaBaseDialog {

    private int mContentImageResource;

    public QaImageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qa_image);
    }

    @Override
    protected void initContentView() {
        // Replaces the window background so only the image's own shape shows.
        getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_trans));
        ImageView ivImage = (ImageView) findViewById(R.id.ivImage);
        // If setContentImage was never called, the resource id passed here is 0.
        ivImage.setImageResource(mContentImageResource);
    }

    public void setContentImage(int imageResource) {
        mContentImageResource = imageResource;
    }
}
