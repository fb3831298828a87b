/*
 * Fills each cell with a plain center-cropped ImageView that always shows the same cover drawable,
 * whatever the item at that position holds. createConvertView builds the view and freshConvertView
 * sets the image, and both print trace lines to standard output.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.poi.data.PoiPhoto;

import java.util.List;

public class PoiPhotoCoverAdapter extends CustomizeAdapter<PoiPhoto>{

	public PoiPhotoCoverAdapter(Context context) {
		super(context);
	}
	
	public PoiPhotoCoverAdapter(Context context, List<PoiPhoto> list) {
        super(context, list);
    }

    @Override
	protected View createConvertView(int position, ViewGroup parent) {
		
		System.out.println("createConvertView pos = " + position);
		
        // No holder or tag is used; freshConvertView casts the view itself to ImageView.
        ImageView iv = new ImageView(parent.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
	}

	@Override
	protected void freshConvertView(int position, View convertView,
			ViewGroup parent) {

		System.out.println("freshConvertView pos = " + position);
		System.out.println("convertview = " + convertView);
		
		ImageView iv = (ImageView)convertView;
		// Every position gets the same resource; the PoiPic list is not read here.
		iv.setImageResource(R.drawable.cover);
		System.out.println("cast imageview=======================");
	}

}
