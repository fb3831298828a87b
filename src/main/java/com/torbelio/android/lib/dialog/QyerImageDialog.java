/*
 * Dialog showing one image resource, with the window background set to the qyer_shape_trans
 * drawable and the image applied in initContentView.
 */
package com.torbelio.android.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.torbelio.android.guide.R;

public class QyerImageDialog extends QyerBaseDialog {

    private int mContentImageResource;

    public QyerImageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyer_dialog_image);
    }

    @Override
    protected void initContentView() {
        getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.qyer_shape_trans));
        ImageView ivImage = (ImageView) findViewById(R.id.ivImage);
        ivImage.setImageResource(mContentImageResource);
    }

    /**
     * Only stores the resource id, so it has to be set before initContentView runs for the image
     * to appear.
     */
    public void setContentImage(int contentImageRes) {
        mContentImageResource = contentImageRes;
    }
}
